package com.obvarel.app.template;

/**
 * One tab of the bottom bar: the screen it opens, its icon and its label.
 */
public class BottomTemplateInfo {

    /**
     * None is the mode of screens without a bottom bar; it matches no tab.
     */
    public enum Mode {
        None, Home, Park, Member, Game
    }

    private Mode mode;
    private int iconRes;
    private int titleRes;

    public BottomTemplateInfo(Mode mode, int iconRes, int titleRes) {
        this.mode = mode;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public Mode getMode() {
        return mode;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
