/*
 * Brush that returns the same Shader from every createShader call, whatever size is requested.
 */
package unnamed;

import android.graphics.Shader;

public final
class ConstantShaderBrush extends ShaderBrush {
    public final Shader shader;

    public ConstantShaderBrush(final Shader shader) {
        super();
        this.shader = shader;
    }

    @Override
    public Shader createShader(final long size) {
        return this.shader;
    }
}
