package garrotor.mivinem.util;

import java.awt.Color;

/**
 * One slice of a pie graph: its value, colour, name and description.
 */
public class PieValue {

    private final double value;
    private final Color color;
    private final String name;
    private final String description;

    public PieValue(double value, Color color, String name, String description) {
        this.value = value;
        this.color = color;
        this.name = name;
        this.description = description;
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
