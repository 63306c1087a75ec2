/*
 * GLES 2.0 helpers that act on the GL context current on the calling thread: checkGlError turns a
 * pending GL error into an exception, and createProgram compiles a vertex and fragment shader and
 * links them. On every failure path the GL objects made so far are deleted before throwing, so a
 * caller gets either a linked program id or a RuntimeException.
 */
package com.calromex.record.media.render.gl;

import android.opengl.GLES20;

public class ShaderUtil {

    /**
     * 检查错误
     */
    public static void checkGlError(String op) {

        // glGetError returns and clears one recorded error per call; for example GL_INVALID_ENUM
        // gives the message "op : glError 0x500".
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            op = op + " : glError 0x" + Integer.toHexString(error);
            throw new RuntimeException(op);
        }
    }

    /**
     * 创建程序
     */
    public static int createProgram(String vertexShaderCode, String fragmentShaderCode) {

        // This check runs before any glCreateShader call, so null code throws without leaving
        // shader objects behind.
        if (vertexShaderCode == null || fragmentShaderCode == null) {

            throw new RuntimeException("invalid shader code");
        }

        int vertexShaderId = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        int fragmentShaderId = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);

        int[] status = new int[1];

        GLES20.glShaderSource(vertexShaderId, vertexShaderCode);
        GLES20.glShaderSource(fragmentShaderId, fragmentShaderCode);

        GLES20.glCompileShader(vertexShaderId);

        GLES20.glGetShaderiv(vertexShaderId, GLES20.GL_COMPILE_STATUS, status, 0);
        // A zero status means the compile failed; the info log is read before the shaders are
        // deleted.
        if (status[0] == 0) {

            String log = GLES20.glGetShaderInfoLog(vertexShaderId);
            GLES20.glDeleteShader(vertexShaderId);
            GLES20.glDeleteShader(fragmentShaderId);
            throw new RuntimeException("vertex shader compile, failed : " + log);
        }

        // The fragment shader is compiled only after the vertex shader succeeds, so when both are
        // bad the vertex error is the one reported.
        GLES20.glCompileShader(fragmentShaderId);

        GLES20.glGetShaderiv(fragmentShaderId, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {

            String log = GLES20.glGetShaderInfoLog(fragmentShaderId);
            GLES20.glDeleteShader(vertexShaderId);
            GLES20.glDeleteShader(fragmentShaderId);
            throw new RuntimeException("fragment shader compile, failed : " + log);
        }

        // program
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShaderId);
        GLES20.glAttachShader(program, fragmentShaderId);

        GLES20.glLinkProgram(program);
        // Deleting the shaders after linking is allowed: attached shaders are only flagged and are
        // freed together with the program.
        GLES20.glDeleteShader(vertexShaderId);
        GLES20.glDeleteShader(fragmentShaderId);

        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {

            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("link program, failed : " + log);
        }

        return program;
    }

}
