package org.andengine.opengl.vbo;

/**
 * Stands in for the engine's VertexBufferObjectManager: nothing is drawn, so it holds no buffers.
 */
public class VertexBufferObjectManager {
}
