package in.weltatia.app.bulksms;

import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.HashMap;

/**
 * Mode 0 posts to the FCM token endpoint. Mode 1 starts a fetch tagged "BASE/1" whose result goes
 * to UserMainCompleteListener mode 1. Other modes request KeySystem for the current user.
 */
public final class UserMainRunnable implements Runnable {

    public final int mode;
    public final UserMainActivity activity;

    public UserMainRunnable(UserMainActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {

        switch (mode) {

            case 0: {
                n3.j_2 request = new ActivityRequest(activity, 1, "https://service.example/api/v1/InsertTokenFCM.php",
                        new j9.m_2(23), new j9.m_2(24), 8);
                request.B = new n3.d_2(1.0F, 0, 1);
                RequestQueueHandler.getInstance().addToRequestQueue(request);
                return;
            }

            case 1: {
                y9.h_2 fetchHandler = activity.remoteConfig.e;
                // The copy keeps the added header out of the handler's own map.
                HashMap map = new HashMap<>(fetchHandler.h);
                map.put("X-Firebase-RC-Fetch-Type", "BASE/1");
                c6.g_2 task = fetchHandler.e.b();
                y4.i_2 continuation = new y4.i_2(fetchHandler, map);
                task.e(fetchHandler.c, continuation).j(c8.h_2.INSTANCE, new j9.m_2(18)).k(new UserMainCompleteListener(activity, 1));
                return;
            }

            default: {
                // The same listener type receives both the success and the error callbacks.
                o3.n_2 request = new o3.n_2("https://service.example/api/v1/KeySystem.php?uid=" + activity.userId,
                        new UserMainResponseListener(activity), new UserMainResponseListener(activity), 0);
                RequestQueueHandler.getInstance().addToRequestQueue(request);
                return;
            }
        }
    }
}
