package com.britenia;

public final class R {
    private R() {
    }
}
