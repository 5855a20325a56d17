package com.brareto.managerpad.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.managerpad.MainActivity;
import com.brareto.managerpad.R;
import com.brareto.managerpad.TestSupport;
import com.brareto.managerpad.util.BluetoothFinder;
import com.brareto.managerpad.util.bluetooth.BluetoothConnector;
import com.brareto.managerpad.util.bluetooth.CardReader;
import com.brareto.managerpad.util.bluetooth.DevicePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardReadTest {
    private static final String MAC = "00:11:22:33:44:55";
    private static final String CARD = "张三|男|汉|19900101|北京市东城区|110101199001011234|东城分局|20100101|20300101||\n";
    private MainActivity main;
    private BluetoothSocket socket;

    @Before
    public void setUp() throws Exception {
        TestSupport.logIn();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("IDR");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        openTab4();
    }

    private void openTab4() throws Exception {
        // BluetoothFinder keeps its first Activity and adapter for the process; this test's host has a new adapter.
        Field finder = BluetoothFinder.class.getDeclaredField("instance");
        finder.setAccessible(true);
        finder.set(null, null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab4));
        TestSupport.waitFor(() -> main.findViewById(R.id.btn_card) != null);
    }

    @Test
    public void hostWithoutAdapterShowsNoDeviceRow() throws Exception {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        openTab4();
        TestSupport.click(main.findViewById(R.id.btn_card));
        ListView found = ShadowDialog.getLatestDialog().findViewById(R.id.listDiscoveredDevices);
        assertEquals("没有找到蓝牙设备", found.getItemAtPosition(0));
        found.performItemClick(null, 0, 0);
    }

    @Test
    public void readCard() throws Exception {
        shadowOf(socket).getInputStreamFeeder().write(CARD.getBytes(StandardCharsets.UTF_8));
        pickDevice();
        TestSupport.waitForToast("读取成功");
        assertEquals("张三", text(R.id.et_name));
        assertEquals("110101199001011234", text(R.id.et_idcard));
        assertEquals("男", text(R.id.tv_select_sex));
        assertEquals("19900101", text(R.id.et_birthday));
        Method sexCode = TabFragment4.class.getDeclaredMethod("sexCode");
        sexCode.setAccessible(true);
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFragment4) {
                assertEquals(1, sexCode.invoke(f));
            }
        }
        assertArrayEquals(new String[]{"IDR", MAC}, DevicePrefs.loadDevice(main));
    }

    @Test
    public void deviceSendingNothingLeavesForm() throws Exception {
        ((TextView) main.findViewById(R.id.et_name)).setText("原名");
        pickDevice();
        TestSupport.waitFor(socket::isConnected);
        shadowOf(socket).getInputStreamFeeder().close();
        TestSupport.waitFor(() -> !socket.isConnected());
        long end = System.currentTimeMillis() + 300;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertNotEquals("读取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("原名", text(R.id.et_name));
        assertEquals("", text(R.id.et_idcard));
    }

    @Test
    public void readCodes() throws Exception {
        List<Object[]> results = new ArrayList<>();
        CardReader.getInstance().setListener((info, code) -> results.add(new Object[]{info, code}));
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        read(results, false);
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        shadowOf(socket).getInputStreamFeeder().write(CARD.getBytes(StandardCharsets.UTF_8));
        BluetoothConnector.CardInfo info = (BluetoothConnector.CardInfo) read(results, true)[0];
        assertEquals("张三", info.name);
        shadowOf(socket).getInputStreamFeeder().close();
        read(results, false);
        // that failed read closed the link, and the host's one socket cannot connect once closed
        read(results, true);
        for (int i = 0; i < 4; i++) {
            assertEquals(Arrays.asList(1, 0, 4, 2).get(i), results.get(i)[1]);
            assertEquals(i == 1, results.get(i)[0] != null);
        }
    }

    private Object[] read(List<Object[]> results, boolean reconnect) {
        int n = results.size();
        CardReader.getInstance().readCard(MAC, reconnect);
        TestSupport.waitFor(() -> results.size() > n);
        return results.get(n);
    }

    private void pickDevice() {
        TestSupport.click(main.findViewById(R.id.btn_card));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listBondedDevices);
        assertEquals("IDR\n" + MAC, list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
