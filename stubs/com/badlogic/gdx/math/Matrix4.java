// Stands in for old libGDX's com.badlogic.gdx.math.Matrix4 (column-major values).
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /** Sets the matrix from row-major arguments. */
    public Matrix4 set(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13,
                       float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {
        float[] rows = {m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33};
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++) val[c * 4 + r] = rows[r * 4 + c];
        return this;
    }
}
