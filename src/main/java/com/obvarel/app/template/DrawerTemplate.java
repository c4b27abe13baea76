/*
 * Builds a two-level navigation drawer on an ExpandableListView and turns taps into calls on a
 * Callback. The constructor binds views, installs listeners, fills groups with top-level entries
 * and their children in display order, then hands that list to the adapter. A group tap looks up
 * its group by position, while a child tap reads its ExpandChild from the tapped view's tag. Each
 * then switches on the entry's Mode to pick one Callback method. Only one group stays expanded at
 * a time, tracked in lastExpandedPosition, and taps do nothing until setCallback supplies a
 * receiver.
 */
package com.obvarel.app.template;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvarel.app.R;
import com.obvarel.app.utils.Utils;

import java.util.ArrayList;

public class DrawerTemplate {

	/**
	 * Injected by ButterKnife.bind in the constructor and null before that call, so every use
	 * below must come after it.
	 */
	@BindView(R.id.expand_listview)
	ExpandableListView expandableListView;

	/**
	 * Identifies each drawer entry for routing: Lv1 and LV1 constants name top-level groups, and
	 * Lv2 and LV2 constants name child rows.
	 */
	public enum Mode {
		Lv1Member(0), Lv1Overview(1), Lv1Order(2), Lv1Game(3), Lv1Park(4), Lv1About(5), Lv1Other(6), Lv1Cart(37),
		Lv2MemberArea(7), Lv2MemberCode(8), Lv2MemberNews(9), Lv2MemberHistory(10), Lv2MemberTicket(11), LV2Carrier(32), Lv2MemberJoin(12), Lv2MemberMaintain(13), Lv2MemberRule(14),
		Lv2OverviewNews(15), Lv2OverviewFood(16), Lv2OverviewInfo(17), Lv2OverviewFloor(18), Lv2OverviewDm(19), Lv2OverviewBus(27),
		Lv2GamePlay(20), Lv2GamePoint(21), LV2GameBadgeMission(33), Lv2ParkSelect(22), Lv2ParkRate(23), Lv2Restaurant(34), Lv2OrderHistory(36),
		Lv2AboutVersion(24), Lv2AboutContact(25), Lv2AboutPrivacy(26), LV1Facebook(28), LV1Line(29), LV1Instagram(30), LV2Discount(31);

		/**
		 * Fixed per constant and independent of ordinal(): Lv1Cart has ordinal 7 but value 37, and
		 * LV2Carrier has ordinal 13 but value 32.
		 */
		private int value;

		Mode(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}

	/**
	 * One top-level drawer row: icon resource, label, the Mode that routes its tap, and its child
	 * rows, which are empty for entries that only fire a callback.
	 */
	class ExpandGroup {
		int leftImageId;
		String title;
		Mode mode;
		/**
		 * This initial list is always replaced in the constructor, which stores the caller's list
		 * reference as given.
		 */
		ArrayList<ExpandChild> childs = new ArrayList<>();
		boolean isExpand;

		public ExpandGroup(int leftImageId, String title, Mode mode, ArrayList<ExpandChild> childs) {
			this.leftImageId = leftImageId;
			this.title = title;
			this.mode = mode;
			this.childs = childs;
		}
	}

	/**
	 * One second-level row, whose mode picks the Callback method in clickChild.
	 */
	class ExpandChild {
		String title;
		Mode mode;

		public ExpandChild(String title, Mode mode) {
			this.title = title;
			this.mode = mode;
		}
	}

	/**
	 * Receiver for drawer actions: onClose for a tap on the base view, plus one method per routed
	 * group and one per routed child.
	 */
	public interface Callback {
		void onClose();

		void onClickLv1Member();
		void onClickLv1Overview();
		void onClickLv1Order();
		void onClickLv1Park();
		void onClickLv1Game();
		void onClickLv1About();
		void onClickLv1Other();
		void onClickLv1Fb();
		void onClickLv1Line();
		void onClickLv1Ig();
		void onClickLv1Cart();

		void onClickLv2MemberArea();
		void onClickLv2MemberCode();
		void onClickLv2MemberNews();
		void onClickLv2MemberHistory();
		void onClickLv2MemberTicket();
		void onClickLv2Carrier();
		void onClickLv2MemberJoin();
		void onClickLv2MemberMaintain();
		void onClickLv2MemberRule();
		void onClickLv2MemberDiscount();
		void onClickLv2OverviewNews();
		void onClickLv2OverviewFood();
		void onClickLv2OverviewInfo();
		void onClickLv2OverviewFloor();
		void onClickLv2OverviewDm();
		void onClickLv2OverviewBus();
		void onClickLv2GamePlay();
		void onClickLv2GamePoint();
		void onClickLv2GameBadgeMission();
		void onClickLv2ParkSelect();
		void onClickLv2ParkRate();
		void onClickLv2Restaurant();
		void onClickLv2OrderHistory();
		void onClickLv2AboutVersion();
		void onClickLv2AboutContact();
		void onClickLv2AboutPrivacy();
	}

	/**
	 * Null until setCallback runs; each click handler checks it first and does nothing while it is
	 * null.
	 */
	private Callback mCallback;

	/**
	 * Rows in display order. clickGroup indexes it by the list's group position, so it must stay
	 * in the order the adapter shows.
	 */
	private ArrayList<ExpandGroup> groups = new ArrayList<>();
	private DrawerExpandableListAdapter adapter;
	/**
	 * Position of the group last expanded, or -1 before any expansion; the expand listener uses it
	 * to collapse the previous group.
	 */
	private int lastExpandedPosition = -1;

	public DrawerTemplate(View view) {
		// Must run first, because it fills expandableListView, which the following lines
		// dereference, and wires base_view to onClickBaseView.
		ButterKnife.bind(this, view);
		// A click listener makes the root consume taps on its own area, so touches on the drawer's
		// empty space do not fall through to views behind it.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// block
			}
		});
		adapter = new DrawerExpandableListAdapter();
		expandableListView.setAdapter(adapter);
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
				clickGroup(position);
				// Returning false leaves the tap unhandled, so the list still performs its default
				// expand or collapse after the callback fires.
				return false;
			}
		});
		// Keeps at most one group open. For example, with group 1 open, expanding group 4
		// collapses 1 and records 4, and re-expanding the recorded group collapses nothing.
		expandableListView.setOnGroupExpandListener(groupPosition -> {
			if (lastExpandedPosition != -1
					&& groupPosition != lastExpandedPosition) {
				expandableListView.collapseGroup(lastExpandedPosition);
			}
			lastExpandedPosition = groupPosition;
		});

		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Reads the entry from the view's tag rather than from groupPosition and
				// childPosition, so the adapter must tag each child view with its ExpandChild.
				clickChild((ExpandChild) v.getTag());
				// Returns false so the list's default child-click handling still runs.
				return false;
			}
		});


		// add lv2
		ArrayList<ExpandChild> member_childs = new ArrayList<>();
		// Each child pairs a localized label with the Mode that clickChild routes on, and list
		// order is display order.
		member_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_member_member_text), Mode.Lv2MemberArea));
		member_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_member_code_text), Mode.Lv2MemberCode));
		member_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_member_onsale_text), Mode.Lv2MemberNews));
		member_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_member_record_text), Mode.Lv2MemberHistory));
		member_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_member_ticket_text), Mode.Lv2MemberTicket));
		member_childs.add(new ExpandChild(view.getContext().getString(R.string.carrier_title), Mode.LV2Carrier));
		member_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_member_join_text), Mode.Lv2MemberJoin));
		member_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_member_maintain_text), Mode.Lv2MemberMaintain));
		member_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_member_discount_text), Mode.LV2Discount));
		member_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_member_role_text), Mode.Lv2MemberRule));
		// Groups are appended in display order (Member, Overview, Cart, Order, Park, Game, About,
		// Other, Facebook, Line), so this is position 0.
		groups.add(new ExpandGroup(R.mipmap.icon_member, view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv1_member_text), Mode.Lv1Member, member_childs));

		ArrayList<ExpandChild> overview_childs = new ArrayList<>();
		overview_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_overview_hot_text), Mode.Lv2OverviewNews));
		overview_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_overview_food_text), Mode.Lv2OverviewFood));
		overview_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_overview_information_text), Mode.Lv2OverviewInfo));
		overview_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_overview_floor_text), Mode.Lv2OverviewFloor));
		overview_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_overview_dm_text), Mode.Lv2OverviewDm));
		overview_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_overview_bus_text), Mode.Lv2OverviewBus));
		groups.add(new ExpandGroup(R.mipmap.icon_new, view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv1_overview_text), Mode.Lv1Overview, overview_childs));

		// cart
		groups.add(new ExpandGroup(R.mipmap.icon_list_cart, view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv1_cart_text), Mode.Lv1Cart, new ArrayList<>()));

		ArrayList<ExpandChild> order_childs = new ArrayList<>();
		order_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_order_restaurant_text), Mode.Lv2Restaurant));
		order_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_order_history_text), Mode.Lv2OrderHistory));
		groups.add(new ExpandGroup(R.mipmap.icon_order, view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv1_order_text), Mode.Lv1Order, order_childs));

		ArrayList<ExpandChild> park_childs = new ArrayList<>();
		park_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_park_empty_text), Mode.Lv2ParkSelect));
		park_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_park_find_text), Mode.Lv2ParkRate));
		groups.add(new ExpandGroup(R.mipmap.icon_parking, view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv1_park_text), Mode.Lv1Park, park_childs));

		ArrayList<ExpandChild> game_childs = new ArrayList<>();
		game_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_game_game_text), Mode.Lv2GamePlay));
		game_childs.add(new ExpandChild(view.getContext().getString(R.string.page_m0_00_00_00_badge_mission), Mode.LV2GameBadgeMission));
		groups.add(new ExpandGroup(R.mipmap.icon_game, view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv1_game_text), Mode.Lv1Game, game_childs));

		ArrayList<ExpandChild> about_childs = new ArrayList<>();
		// The label is a format string filled with the installed app's version name, read once
		// when the drawer is built.
		about_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_about_update_format, Utils.getAppVersionName(view.getContext())), Mode.Lv2AboutVersion));
		about_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_about_contact_text), Mode.Lv2AboutContact));
		about_childs.add(new ExpandChild(view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv2_about_pricacy_text), Mode.Lv2AboutPrivacy));
		groups.add(new ExpandGroup(R.mipmap.icon_about, view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv1_about_text), Mode.Lv1About, about_childs));

		String lv1Other = view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv1_other_text);
		// This group and the two after it have no children and act as plain links through their
		// callbacks.
		groups.add(new ExpandGroup(R.mipmap.icon_more, lv1Other, Mode.Lv1Other, new ArrayList<>()));

		String lv1Fb = view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv1_fb_text);
		groups.add(new ExpandGroup(R.mipmap.icon_fb, lv1Fb, Mode.LV1Facebook, new ArrayList<>()));

		String lv1Line = view.getContext().getString(R.string.page_a0_00_00_00_drawer_lv1_line_text);
		groups.add(new ExpandGroup(R.mipmap.icon_line, lv1Line, Mode.LV1Line, new ArrayList<>()));

		// Called once, after every group is added, with the same list that clickGroup indexes.
		adapter.updateList(groups);
	}

	/**
	 * Wired by the generated binding through a debounced click listener; asks the callback to
	 * close the drawer.
	 */
	@OnClick(R.id.base_view)
	void onClickBaseView() {
		if (mCallback == null) {
			return;
		}
		mCallback.onClose();
	}

	/**
	 * Without a callback a group tap does nothing. Modes with no case do nothing.
	 */
	private void clickGroup(int groupPosition) {
		if (mCallback == null) {
			return;
		}
		// For example, position 2 selects the Cart group, so onClickLv1Cart runs; a position
		// outside the list makes get throw.
		ExpandGroup group = groups.get(groupPosition);
		switch (group.mode) {
			case Lv1Member:
				mCallback.onClickLv1Member();
				break;
			case Lv1Overview:
				mCallback.onClickLv1Overview();
				break;
			case Lv1Order:
				mCallback.onClickLv1Order();
				break;
			case Lv1Park:
				mCallback.onClickLv1Park();
				break;
			case Lv1Game:
				mCallback.onClickLv1Game();
				break;
			case Lv1About:
				mCallback.onClickLv1About();
				break;
			case Lv1Other:
				mCallback.onClickLv1Other();
				break;
			case LV1Facebook:
				mCallback.onClickLv1Fb();
				break;
			case LV1Instagram:
				mCallback.onClickLv1Ig();
				break;
			case LV1Line:
				mCallback.onClickLv1Line();
				break;
			case Lv1Cart:
				mCallback.onClickLv1Cart();
				break;
		}
	}

	private void clickChild(ExpandChild childInfo) {
		if (mCallback == null) {
			return;
		}

		// A child whose mode has no case here is ignored.
		switch (childInfo.mode) {
			case Lv2MemberArea:
				mCallback.onClickLv2MemberArea();
				break;
			case Lv2MemberCode:
				mCallback.onClickLv2MemberCode();
				break;
			case Lv2MemberNews:
				mCallback.onClickLv2MemberNews();
				break;
			case Lv2MemberHistory:
				mCallback.onClickLv2MemberHistory();
				break;
			case Lv2MemberTicket:
				mCallback.onClickLv2MemberTicket();
				break;
			case LV2Carrier:
				mCallback.onClickLv2Carrier();
				break;
			case Lv2MemberJoin:
				mCallback.onClickLv2MemberJoin();
				break;
			case Lv2MemberMaintain:
				mCallback.onClickLv2MemberMaintain();
				break;
			// Mode and Callback names do not always match, as here where LV2Discount calls
			// onClickLv2MemberDiscount, so follow the case pairs rather than the names.
			case LV2Discount:
				mCallback.onClickLv2MemberDiscount();
				break;
			case Lv2MemberRule:
				mCallback.onClickLv2MemberRule();
				break;
			case Lv2OverviewNews:
				mCallback.onClickLv2OverviewNews();
				break;
			case Lv2OverviewFood:
				mCallback.onClickLv2OverviewFood();
				break;
			case Lv2OverviewInfo:
				mCallback.onClickLv2OverviewInfo();
				break;
			case Lv2OverviewFloor:
				mCallback.onClickLv2OverviewFloor();
				break;
			case Lv2OverviewDm:
				mCallback.onClickLv2OverviewDm();
				break;
			case Lv2OverviewBus:
				mCallback.onClickLv2OverviewBus();
				break;
			case Lv2GamePlay:
				mCallback.onClickLv2GamePlay();
				break;
			case Lv2GamePoint:
				mCallback.onClickLv2GamePoint();
				break;
			case LV2GameBadgeMission:
				mCallback.onClickLv2GameBadgeMission();
				break;
			case Lv2ParkSelect:
				mCallback.onClickLv2ParkSelect();
				break;
			case Lv2ParkRate:
				mCallback.onClickLv2ParkRate();
				break;
			case Lv2Restaurant:
				mCallback.onClickLv2Restaurant();
				break;
			case Lv2OrderHistory:
				mCallback.onClickLv2OrderHistory();
				break;
			case Lv2AboutVersion:
				mCallback.onClickLv2AboutVersion();
				break;
			case Lv2AboutContact:
				mCallback.onClickLv2AboutContact();
				break;
			case Lv2AboutPrivacy:
				mCallback.onClickLv2AboutPrivacy();
				break;
		}
	}

	/**
	 * Can be called at any time: it replaces any earlier callback, and passing null turns all
	 * drawer taps back into no-ops.
	 */
	public void setCallback(Callback callback) {
		this.mCallback = callback;
	}
}
