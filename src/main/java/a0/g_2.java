package a0;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Result callbacks, chosen by kind: a push token for a screen, or a file the chooser picked.
 */
public final class g_2 implements OnSuccessListener<String> {

    public final int kind;
    public final Object target;

    public g_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(String result) {
        switch (kind) {
            case 3:
                // KIND 3
                return;
            default:
                return;
        }
    }
}
