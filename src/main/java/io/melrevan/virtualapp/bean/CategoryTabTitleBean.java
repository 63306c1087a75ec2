/*
 * Wraps one CategoryTabBean as its own item type; the no-arg constructor leaves the wrapped tab
 * null.
 */
package io.melrevan.virtualapp.bean;

public class CategoryTabTitleBean {
    private CategoryTabBean categoryTabBean;

    public CategoryTabTitleBean() {
    }

    public CategoryTabTitleBean(CategoryTabBean categoryTabBean) {
        this.categoryTabBean = categoryTabBean;
    }

    public CategoryTabBean getCategoryTabBean() {
        return categoryTabBean;
    }
}
