/*
 * Response with nested category lists. results holds a category object, which in turn holds the
 * news, countries and areas lists of Category, reached through CategoryResult and then
 * CategoryInfo.
 */
package com.obvarel.app.network.result;

import com.obvarel.app.network.data.Category;

import java.util.ArrayList;

public class CategoryListResult extends BaseResult {
    private CategoryResult results;

    @Override
    public CategoryResult getResult() {
        return results;
    }

    /**
     * This class is static, but CategoryInfo inside it is an inner class tied to a CategoryResult
     * instance.
     */
    public static class CategoryResult {
        private CategoryInfo category;

        public CategoryInfo getCategory() {
            return category;
        }

        public void setCategory(CategoryInfo category) {
            this.category = category;
        }

        public class CategoryInfo {

            /**
             * Each list is null when its key is missing, and there are no setters to fill it
             * later.
             */
            private ArrayList<Category> news;
            private ArrayList<Category> countries;
            private ArrayList<Category> areas;

            public ArrayList<Category> getNews() {
                return news;
            }

            public ArrayList<Category> getCountries() {
                return countries;
            }

            public ArrayList<Category> getAreas() {
                return areas;
            }
        }
    }
}
