// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia;

import android.support.v7.app.AppCompatActivity;

public class EtapActivity extends AppCompatActivity {
}
