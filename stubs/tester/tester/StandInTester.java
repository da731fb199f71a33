/*
 * Stand-in for the insulation tester, a Bluetooth LE device that cannot be had here. It runs under
 * Robolectric's Bluetooth shadows: it advertises to running scans under NAME and ADDRESS, accepts
 * the GATT connection, offers the serial service 0000ffe0 / characteristic 0000ffe1, and answers
 * each request code written to it with frames built from the records it holds (read from a plain
 * text file, see README). It can refuse a connection, stay silent, and drop the link.
 */
package tester;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StandInTester {
    public static final String NAME = "Insulation Tester";
    public static final String ADDRESS = "00:11:22:AA:BB:CC";
    static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    static final UUID CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final long ADVERTISING_INTERVAL_MS = 500;
    /** Notifications follow each other at this pace, as over a BLE link. */
    static final long FRAME_INTERVAL_MS = 5;

    /** One line of the records file: its kind, the words that follow it. */
    static final class Record {
        final String kind;
        final String[] words;

        Record(String kind, String[] words) {
            this.kind = kind;
            this.words = words;
        }
    }

    private final List<Record> records = new ArrayList<>();
    private final Handler air = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic characteristic;
    private boolean refuse;
    private boolean silent;
    private long nextFrameAt;

    public StandInTester(Path recordsFile) throws IOException {
        for (String line : Files.readAllLines(recordsFile, StandardCharsets.UTF_8)) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            if (!List.of("normal", "step", "ramp", "uset").contains(words[0])) {
                throw new IOException("unknown record kind: " + line);
            }
            records.add(new Record(words[0], words));
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
        air.post(new Runnable() {
            @Override
            public void run() {
                advertise();
                air.postDelayed(this, ADVERTISING_INTERVAL_MS);
            }
        });
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The next connection is refused (true) or accepted. */
    public void setRefuse(boolean refuse) {
        this.refuse = refuse;
    }

    /** Requests get no answer (true) or are answered. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public int count(String kind) {
        int n = 0;
        for (Record r : records) {
            if (r.kind.equals(kind)) {
                n++;
            }
        }
        return n;
    }

    private void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.getBluetoothLeScanner() == null) {
            return;
        }
        // Every registered scan callback gets this result, whatever ScanFilter its scan was
        // started with. Android hands a scan only the results that match its filters. Each result
        // here also carries a fixed RSSI of -60 and no scan record, where a real advertisement
        // reports the measured signal strength and its advertising data.
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                    new ScanResult(device, null, -60, System.nanoTime()));
        }
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        if (refuse) {
            BluetoothGattCallback callback = shadowOf(newGatt).getGattCallback();
            air.post(() -> callback.onConnectionStateChange(newGatt, 133, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        gatt = newGatt;
        appCallback = shadowOf(newGatt).getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadowOf(newGatt).addDiscoverableService(service);
        shadowOf(newGatt).allowCharacteristicNotification(characteristic);
        // Sits between the link and the app so that each write reaches the tester.
        shadowOf(newGatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                appCallback.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                appCallback.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                appCallback.onCharacteristicWrite(g, c, status);
                byte[] request = c.getValue();
                if (request != null && request.length > 0) {
                    answer(request[0] & 0xff);
                }
            }
        });
        air.post(() -> shadowOf(newGatt).notifyConnection(ADDRESS));
    }

    /** The tester drops the link it holds. */
    public void dropLink() {
        if (gatt != null && !shadowOf(gatt).isClosed()) {
            shadowOf(gatt).notifyDisconnection(ADDRESS);
        }
    }

    private void send(int code, byte[] payload) {
        byte[] frame = new byte[payload.length + 1];
        frame[0] = (byte) code;
        System.arraycopy(payload, 0, frame, 1, payload.length);
        BluetoothGatt link = gatt;
        nextFrameAt = Math.max(SystemClock.uptimeMillis(), nextFrameAt + FRAME_INTERVAL_MS);
        air.postAtTime(() -> {
            if (link == gatt && !shadowOf(link).isClosed()) {
                // Frames reach the app whether or not it has written the client configuration
                // descriptor. Under the BLE standard, a peripheral sends notifications only after
                // the client has enabled them in that descriptor.
                appCallback.onCharacteristicChanged(link, characteristic, frame);
            }
        }, nextFrameAt);
    }

    private void answer(int request) {
        if (silent) {
            return;
        }
        switch (request) {
            case 0x48:
                send(0x48, ByteBuffer.allocate(8).putShort((short) count("normal")).putShort((short) count("step"))
                        .putShort((short) count("ramp")).putShort((short) count("uset")).array());
                break;
            case 0x40:
            case 0x46:
                String kind = request == 0x40 ? "normal" : "uset";
                for (Record r : records) {
                    if (r.kind.equals(kind)) {
                        send(request, readingRecord(r));
                    }
                }
                send(request + 0x10, new byte[0]);
                break;
            case 0x42:
            case 0x44:
                String series = request == 0x42 ? "step" : "ramp";
                int packets = request == 0x42 ? 50 : 500;
                for (Record r : records) {
                    if (r.kind.equals(series)) {
                        send(request + 0x40, seriesHead(r));
                        for (int i = 0; i < packets; i++) {
                            send(request + 0x41, seriesItem(r, i));
                        }
                    }
                }
                send(request + 0x10, new byte[0]);
                break;
            default:
                break;
        }
    }

    /** Date words "yyyy-MM-dd HH:mm:ss" as year, month, day, hour, minute, second. */
    private static int[] dateTime(String date, String time) {
        String[] d = date.split("-");
        String[] t = time.split(":");
        return new int[]{Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]),
                Integer.parseInt(t[0]), Integer.parseInt(t[1]), Integer.parseInt(t[2])};
    }

    private static int modeBits(String mode) {
        int bits = 0;
        for (int i = 0; i < mode.length(); i++) {
            if (mode.charAt(i) == '1') {
                bits |= 1 << i;
            }
        }
        return bits;
    }

    /**
     * normal: id date time mode(4 bits, cap dar pi dd) voltageCode duration and twelve readings;
     * uset: the same with the voltage in volts in place of the code. 64 bytes, little-endian.
     */
    static byte[] readingRecord(Record r) {
        String[] w = r.words;
        int[] dt = dateTime(w[2], w[3]);
        ByteBuffer b = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) Integer.parseInt(w[1]));
        if (r.kind.equals("normal")) {
            b.putShort((short) dt[0]).put((byte) 0).put((byte) modeBits(w[4]));
            for (int i = 1; i < 6; i++) {
                b.put((byte) dt[i]);
            }
            b.put((byte) Integer.parseInt(w[5]));
        } else {
            b.putShort((short) Integer.parseInt(w[5])).put((byte) (dt[0] - 2000)).put((byte) 0).put((byte) modeBits(w[4]));
            for (int i = 1; i < 6; i++) {
                b.put((byte) dt[i]);
            }
        }
        b.putInt(Integer.parseInt(w[6]));
        for (int i = 7; i < 19; i++) {
            b.putFloat(Float.parseFloat(w[i]));
        }
        return b.array();
    }

    /** step / ramp: id date time voltageCode duration temperature humidity; 22 bytes, big-endian. */
    static byte[] seriesHead(Record r) {
        String[] w = r.words;
        int[] dt = dateTime(w[2], w[3]);
        ByteBuffer b = ByteBuffer.allocate(22);
        b.putShort((short) Integer.parseInt(w[1])).put((byte) (dt[0] - 2000));
        for (int i = 1; i < 6; i++) {
            b.put((byte) dt[i]);
        }
        b.put((byte) Integer.parseInt(w[4])).put((byte) 0).putInt(Integer.parseInt(w[5]));
        b.putFloat(Float.parseFloat(w[6])).putFloat(Float.parseFloat(w[7]));
        return b.array();
    }

    /**
     * Data item i, from the comma lists of resistance, voltage and current that close the line,
     * each repeated in order. Step items hold time, r, v, i; ramp items time, i, r, v.
     */
    static byte[] seriesItem(Record r, int i) {
        float res = point(r.words[8], i), volt = point(r.words[9], i), cur = point(r.words[10], i);
        ByteBuffer b = ByteBuffer.allocate(16).putInt(i);
        if (r.kind.equals("step")) {
            b.putFloat(res).putFloat(volt).putFloat(cur);
        } else {
            b.putFloat(cur).putFloat(res).putFloat(volt);
        }
        return b.array();
    }

    private static float point(String list, int i) {
        String[] points = list.split(",");
        return Float.parseFloat(points[i % points.length]);
    }
}
