/*
 * Runs the conditions screen unchanged except for the raw text resource it loads.
 */
package ru.fensazo.namaz;

/**
 * The conditions page with its menu, showing how to support the app instead.
 */
public class DonateActivity extends ConditionsActivity {

    @Override
    protected int textResource() {
        return R.raw.donate;
    }
}
