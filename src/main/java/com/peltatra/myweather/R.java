package com.peltatra.myweather;

public final class R {
}
