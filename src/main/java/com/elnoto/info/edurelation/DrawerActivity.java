package com.elnoto.info.edurelation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base screen that sets a layout holding only the DrawerLayout R.id.drawer_layout; each subclass
 * adds its own content to that drawer at index 0.
 */
public class DrawerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses find R.id.drawer_layout right after super.onCreate, so the layout must be set
        // here first.
        setContentView(R.layout.activity_na);
    }
}
