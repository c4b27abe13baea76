/*
 * Two-wheel city and region picker overlay. Callers fill the city wheel with updateCitys and the
 * region wheel with updateRegions. Scrolling the city wheel records its index, resets the region
 * index to 0 and reports the city through onSelected; scrolling the region wheel only records its
 * index. mCityIndex and mRegionIndex are the shared state that confirm uses to look up ids and
 * summaries in mCitys and mRegions. The lookups by id (the setters, getCityIndex and the string
 * getters) scan the current lists in order.
 */
package com.obvarel.app.customlayout;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.obvarel.app.R;
import com.obvarel.app.network.data.Category;
import com.obvarel.app.network.data.SubCategory;

import java.util.ArrayList;

public class AddressPickerCategoryLayout extends BaseCustomLayout {
    @BindView(R.id.wheelview_city)
    WheelView wheelViewCity;
    @BindView(R.id.wheelview_region)
    WheelView wheelViewRegion;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    private Callback mCallback;
    /**
     * Positions in mCitys and mRegions that confirm reads; each update path sets them together
     * with the wheel it moves.
     */
    int mCityIndex = 0;
    int mRegionIndex = 0;
    ArrayList<String> regionStrings = new ArrayList<>();
    ArrayList<Category> mCitys = new ArrayList<>();
    ArrayList<SubCategory> mRegions = new ArrayList<>();

    @OnClick(R.id.txt_confirm)
    void onClickConfirm() {
        if (mCallback == null) {
            return;
        }

        // Guards get() on an empty list, so confirm does nothing until both cities and regions are
        // loaded.
        if (mCitys.size() == 0 || mRegions.size() == 0) {
            return;
        }

        // Example: with cities [A, B], B scrolled to and the region wheel untouched, mCityIndex is
        // 1 and mRegionIndex is 0, so this sends B's id and summary with the first region's id and
        // summary.
        mCallback.onConfirm(mCitys.get(this.mCityIndex).getId(),
                mCitys.get(this.mCityIndex).getSummary(),
                mRegions.get(this.mRegionIndex).getId(),
                mRegions.get(this.mRegionIndex).getSummary());
    }

    @OnClick(R.id.txt_cancel)
    void onClickCancel() {
        if (mCallback == null) {
            return;
        }

        mCallback.onCancel();
    }

    public AddressPickerCategoryLayout(Activity activity) {
        super(activity);

        wheelViewCity.setCyclic(false);
        wheelViewRegion.setCyclic(false);

        wheelViewCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                mCityIndex = index;

                // A different city means a different region list, so the region choice goes back
                // to the first entry.
                mRegionIndex = 0;

                if (mCallback == null) {
                    return;
                }

                if (mCitys.size() == 0) {
                    return;
                }

                // The callback gets the city id; updateRegions is the method that loads that
                // city's regions into the second wheel.
                mCallback.onSelected(mCitys.get(mCityIndex).getId(),
                        mCitys.get(mCityIndex).getSummary());

            }
        });

        wheelViewRegion.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mRegionIndex = index;
            }
        });
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void updateCitys(ArrayList<Category> categories) {

        if (categories == null) {
            return;
        }

        // The list itself is stored and later indexed by mCityIndex. A null argument leaves the
        // previous cities in place.
        this.mCitys = categories;

        ArrayList<String> strings = new ArrayList<>();

        for (Category city : categories) {
            strings.add(city.getSummary());
        }
        wheelViewCity.setAdapter(new ArrayWheelAdapter(strings));
    }

    public void updateRegions(ArrayList<SubCategory> categories) {

        if (categories == null) {
            return;
        }

        this.mRegions = categories;

        regionStrings = new ArrayList<>();

        for (SubCategory region : categories) {
            regionStrings.add(region.getSummary());
        }
        // The wheel starts on the first region, and mRegionIndex with it.
        wheelViewRegion.setAdapter(new ArrayWheelAdapter(regionStrings));
        wheelViewRegion.setCurrentItem(0);
        mRegionIndex = 0;
    }

    public void setCitySelect(String id) {
        for (int i = 0; i < this.mCitys.size(); i++) {
            Category data = this.mCitys.get(i);
            if (data.getId().equals(id)) {
                // Sets the indices directly instead of relying on the wheel's listener. An id with
                // no match changes nothing.
                mCityIndex = i;
                mRegionIndex = 0;
                wheelViewCity.setCurrentItem(i);
                break;
            }
        }
    }
    public int getCityIndex(String id) {
        // Returns the first matching position, or -1 when no city has this id.
        int index = -1;
        for (int i = 0; i < this.mCitys.size(); i++) {
            Category data = this.mCitys.get(i);
            if (data.getId().equals(id)) {
                index = i;
                return index;
            }
        }
        return index;
    }

    public void setRegionSelect(String id) {
        for (int i = 0; i < this.mRegions.size(); i++) {
            SubCategory data = this.mRegions.get(i);
            if (data.getId().equals(id)) {
                mRegionIndex = i;
                wheelViewRegion.setCurrentItem(i);
                break;
            }
        }
    }

    public String getCityString(String id) {
        for (int i = 0; i < this.mCitys.size(); i++) {
            Category data = this.mCitys.get(i);
            if (data.getId().equals(id)) {
                return data.getSummary();
            }
        }
        // An unknown id gives an empty string, not null.
        return "";
    }

    public String getRegionString(String id) {
        for (int i = 0; i < this.mRegions.size(); i++) {
            SubCategory data = this.mRegions.get(i);
            if (data.getId().equals(id)) {
                return data.getSummary();
            }
        }
        return "";
    }

    @Override
    public int getContentLayout() {
        return R.layout.customlayout_addresspicker;
    }

    public interface Callback {
        void onSelected(String id, String summary);

        void onConfirm(String cityId, String cityName, String regionId, String regionName);

        void onCancel();
    }
}
