/*
 * Carries one page number, readable through the public field or getPage.
 */
package com.velbezo.common.event;

public class ChangePageEvent {

    public int page;

    public ChangePageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
