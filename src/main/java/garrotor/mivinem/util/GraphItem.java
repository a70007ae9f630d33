package garrotor.mivinem.util;

import java.awt.Color;

/**
 * One point or bar of a graph: its title on the x axis, its value and its colour.
 */
public class GraphItem {

    private final String title;
    private final int value;
    private final Color color;

    public GraphItem(String title, int value, Color color) {
        this.title = title;
        this.value = value;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public Color getColor() {
        return color;
    }
}
