package garrotor.mivinem.util;

import java.awt.Color;

/**
 * One slice of a pie graph: its value, colour and name. The description its callers pass is not shown.
 */
public class PieValue {

    private final double value;
    private final Color color;
    private final String name;

    public PieValue(double value, Color color, String name, String description) {
        this.value = value;
        this.color = color;
        this.name = name;
    }

    public double getValue() {
        return value;
    }

    public Color getColor() {
        return color;
    }

    public String getName() {
        return name;
    }
}
