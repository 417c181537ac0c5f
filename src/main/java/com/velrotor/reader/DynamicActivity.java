package com.velrotor.reader;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class DynamicActivity extends Hilt_DynamicActivity {
}
