/*
 * Holds a scale that the constructor always sets to 1, with value equality. Instances are equal
 * when their scales match under Float.compare, and hashCode hashes the scale along with two
 * constant zeros, so equal objects share a hash.
 */
package app.graphics2;

import java.util.Objects;

public final class ScaleConfig {
    public final float scale;

    public ScaleConfig() {
        this.scale = 1f;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScaleConfig config = (ScaleConfig) o;
        return Float.compare(config.scale, scale) == 0 && Float.compare(0, 0) == 0 && Float.compare(0, 0) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(scale, 0f, 0f);
    }
}
