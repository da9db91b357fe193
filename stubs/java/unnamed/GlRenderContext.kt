// Stand-in for the GL renderer's draw context (GlRenderContext) and its shader program
// (ShaderProgram), which on a device hold the linked GL ES program a frame draws with and the
// locations of its uniforms; a JVM host has no GL. Here there is no program: bindGroup keeps the
// name of the uniform group last bound, getUniformLocation answers -1 (the shader lacks the
// uniform), so a stage sets none. floatLinearSupported says whether float textures may be
// filtered linearly, which the renderer reads from the GL extensions when its surface is made;
// without GL it stays false (nearest filtering).
package unnamed

class GlRenderContext(@JvmField val shader: ShaderProgram) {
    var group: String? = null
        private set

    fun bindGroup(name: String) {
        group = name
    }

    companion object {
        @JvmField var floatLinearSupported = false
    }
}

class ShaderProgram {
    fun getUniformLocation(name: String): Int = -1
}
