/*
 * Pairs one text value with a list of entries, each entry held in the nested static
 * CollectionListBean with a type and a title. All access is through plain getters and setters with
 * no validation.
 */
package com.peltavan.carloan.ui.my.bean;

import java.util.List;

public class CollectionBean {

    private String collection_content;
    private List<CollectionListBean> collection_list;

    public String getCollection_content() {
        return collection_content;
    }

    public void setCollection_content(String collection_content) {
        this.collection_content = collection_content;
    }

    public List<CollectionListBean> getCollection_list() {
        return collection_list;
    }

    /**
     * The setter stores the caller's list reference rather than a copy, so later changes to that
     * list show through getCollection_list. The field is null until set.
     */
    public void setCollection_list(List<CollectionListBean> collection_list) {
        this.collection_list = collection_list;
    }

    /**
     * Static nested, so entries can be built without an outer CollectionBean instance through the
     * implicit no-argument constructor.
     */
    public static class CollectionListBean {

        private String collection_type;
        private String collection_title;

        public String getCollection_type() {
            return collection_type;
        }

        public void setCollection_type(String collection_type) {
            this.collection_type = collection_type;
        }

        public String getCollection_title() {
            return collection_title;
        }

        public void setCollection_title(String collection_title) {
            this.collection_title = collection_title;
        }
    }
}
