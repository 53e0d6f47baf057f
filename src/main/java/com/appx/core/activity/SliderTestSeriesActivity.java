package com.appx.core.activity;

/** The test series a home popup or slider names ("id"): the same page as TestSeriesActivity. */
public class SliderTestSeriesActivity extends TestSeriesActivity {
}
