/*
 * Home screen whose buttons all share one click handler, which maps the clicked view's id to a
 * guide or page activity and starts it.
 */
package ru.fensazo.namaz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: one button for each guide and for the conditions page.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void onClickOpen(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fadzhr:
                intent = new Intent(this, FadzhrActivity.class);
                break;
            case R.id.magrib:
                intent = new Intent(this, MagribActivity.class);
                break;
            case R.id.washing:
                intent = new Intent(this, WashingActivity.class);
                break;
            case R.id.conditions:
                intent = new Intent(this, ConditionsActivity.class);
                break;
            // Any id without its own case, such as the zai button that HomeTest clicks, falls here
            // and opens ZAIActivity, so a new button added without a case also lands on that
            // guide.
            default:
                intent = new Intent(this, ZAIActivity.class);
        }
        startActivity(intent);
    }
}
