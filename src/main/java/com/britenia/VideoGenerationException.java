/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.britenia;

public final class VideoGenerationException extends Exception {
    public VideoGenerationException(String message) {
        super(message);
    }
}
