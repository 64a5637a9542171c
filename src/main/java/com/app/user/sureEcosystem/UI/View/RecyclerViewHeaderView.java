package com.app.user.sureEcosystem.UI.View;

/**
 * A section header entry in the mixed lists of the open events and review adapters. It is a
 * plain value holder, not an Android View; the adapters tell it from the row items with
 * instanceof and show getHeader() as the section title.
 */
public class RecyclerViewHeaderView {

    private String header;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
