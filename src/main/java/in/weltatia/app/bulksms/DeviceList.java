/*
 * Lets the user pick a paired Bluetooth device and connects to it before returning. onCreate fills
 * devices and the shown names from the adapter's bonded set in the same order, so a tapped
 * position indexes both lists. A successful connect stores the socket in the static field, where
 * the payment screens take it in onActivityResult, and the screen returns RESULT_OK. A failed
 * connect keeps the screen open and shows an error.
 */
package in.weltatia.app.bulksms;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import ui.DialogHelper;

/**
 * Printer picker: lists the paired Bluetooth devices; a tap connects the device's serial-port (SPP)
 * socket, keeps it in the static bluetoothSocket for the payment screens, and returns.
 */
public class DeviceList extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Static, so it outlives this activity; it is assigned only after connect() succeeds.
     */
    public static BluetoothSocket bluetoothSocket;
    /**
     * The service-record UUID given to createRfcommSocketToServiceRecord for every device.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Kept in the same order as the names shown in the list, so a row position picks the device.
     */
    public final ArrayList<BluetoothDevice> devices = new ArrayList<>();
    public ListView deviceListView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        deviceListView = findViewById(R.id.iDeviceList);
        // With no paired devices the list stays empty and the iNoDevice view shows instead.
        deviceListView.setEmptyView(findViewById(R.id.iNoDevice));

        BluetoothAdapter adapter = getSystemService(BluetoothManager.class).getAdapter();
        ArrayList<String> names = new ArrayList<>();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            devices.add(device);
            // Each row shows the name and the address on two lines.
            names.add(device.getName() + "\n" + device.getAddress());
        }
        deviceListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        deviceListView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BluetoothDevice device = devices.get(position);
        try {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // connect() blocks until the link opens or throws IOException.
            socket.connect();
            bluetoothSocket = socket;
            // The result is set before finish() so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        } catch (IOException e) {
            // The socket made for the failed attempt is not kept, and the static field keeps
            // whatever it held before.
            DialogHelper.error(1, this, "Unable to connect " + device.getName()).show();
        }
    }
}
