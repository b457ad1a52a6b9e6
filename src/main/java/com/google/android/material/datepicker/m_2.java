package com.google.android.material.datepicker;

import android.view.View;

/**
 * Click listeners of several screens, chosen by kind; target must have the type its kind casts to.
 */
public final class m_2 implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                // KIND 4
                return;
            case 5:
                // KIND 5
                return;
            case 7:
                // KIND 7
                return;
            case 8:
                // KIND 8
                return;
            case 9:
                // KIND 9
                return;
            case 11:
                // KIND 11
                return;
            case 14:
                // KIND 14
                return;
            case 15:
                // KIND 15
                return;
            case 16:
                // KIND 16
                return;
            default:
                return;
        }
    }
}
