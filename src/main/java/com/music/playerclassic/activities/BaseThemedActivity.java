/*
 * An AppCompatActivity subclass with no members of its own, which AdFinishActivity extends.
 */
package com.music.playerclassic.activities;

import android.support.v7.app.AppCompatActivity;

public class BaseThemedActivity extends AppCompatActivity {
}
