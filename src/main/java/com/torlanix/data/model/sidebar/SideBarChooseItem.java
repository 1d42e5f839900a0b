package com.torlanix.data.model.sidebar;

/**
 * Remembers the position of the side bar item that is expanded; zero or less means none.
 */
public class SideBarChooseItem {
    /**
     * -1 until saveChoose is called, and again after removeChoose.
     */
    private int choosePosition = -1;

    public SideBarChooseItem() {}

    public int getChoosePosition() {
        return this.choosePosition;
    }

    /**
     * Stored without any range check.
     */
    public void saveChoose(int position) {
        this.choosePosition = position;
    }

    public void removeChoose() {
        this.choosePosition = -1;
    }
}
