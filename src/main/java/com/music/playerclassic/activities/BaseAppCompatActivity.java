/*
 * Empty AppCompatActivity subclass that adds no behavior of its own.
 */
package com.music.playerclassic.activities;

import android.support.v7.app.AppCompatActivity;

public class BaseAppCompatActivity extends AppCompatActivity {
}
