/*
 * Checks three building blocks without a device: RegisterDao's insert, query, update and delete
 * against the Robolectric application's database, the round trip between aaa.encrypt and
 * EncUtils.decrypt, and BleUtil's advertised-name parsing.
 */
package com.example.qq292442560;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.qq292442560.Entity.RegisterEntity;
import com.example.qq292442560.dao.RegisterDao;
import com.example.qq292442560.ui.activity.BleUtil;
import com.example.qq292442560.ui.activity.aaa;
import com.example.qq292442560.utils.EncUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Leaves the id unset; the test reads ids back from queryAll and queryOneByMac.
     */
    private static RegisterEntity entity(String mac, String time, String name) {
        RegisterEntity entity = new RegisterEntity();
        entity.setMac(mac);
        entity.setTime(time);
        entity.setName(name);
        return entity;
    }

    @Test
    public void registerDao() {
        RegisterDao dao = new RegisterDao(RuntimeEnvironment.getApplication());
        assertTrue(dao.queryAll().isEmpty());
        assertNull(dao.queryOneByMac("00:11:22:33:44:55"));
        dao.insert(entity("00:11:22:33:44:55", "2099-12-31", "大门"));
        dao.insert(entity("66:77:88:99:AA:BB", "2020-01-01", "车库"));
        List<RegisterEntity> all = dao.queryAll();
        assertEquals(2, all.size());
        // queryAll is expected to return rows in insertion order, so index 1 is the second insert.
        assertEquals("车库", all.get(1).getName());

        RegisterEntity found = dao.queryOneByMac("66:77:88:99:AA:BB");
        assertEquals("2020-01-01", found.getTime());
        found.setTime("2030-06-30");
        dao.update(found);
        assertEquals("2030-06-30", dao.queryOneById(found.getId()).getTime());
        // update changed the time and left the mac as it was.
        assertEquals("66:77:88:99:AA:BB", dao.queryOneById(found.getId()).getMac());

        dao.delete(all.get(0).getId());
        assertNull(dao.queryOneById(all.get(0).getId()));
        assertEquals(1, dao.queryAll().size());
        // Deleting an id that no row has changes nothing and throws nothing.
        dao.delete(999);
        assertEquals(1, dao.queryAll().size());
    }

    @Test
    public void decryptUndoesEncryptAndTheGivenKeyLiteralsAreRefused() throws Exception {
        String plain = "00:11:22:33:44:55#2099-12-31";
        for (String key : new String[]{"31415926", "0", "99999999"}) {
            String code = aaa.encrypt(key, plain);
            // For each key, including 0 and 99999999, the code has exactly as many characters as
            // the hex form of the plain text.
            assertEquals(aaa.toHexString(plain).length(), code.length());
            assertEquals(plain, EncUtils.decrypt(key, code));
        }
        String code = aaa.encrypt("31415926", plain);
        for (String literal : new String[]{"YOUR_ACTIVATION_KEY", "YOUR_32_CHAR_ENCRYPTION_KEY_HERE"}) {
            try {
                EncUtils.decrypt(literal, code);
                // This is thrown outside the catch below, so a decrypt that returns instead of
                // raising NumberFormatException fails the test.
                throw new AssertionError(literal + " was accepted");
            } catch (NumberFormatException expected) {
            }
        }
    }

    @Test
    public void bleUtilReadsTheAdvertisedLocalName() {
        // Trace: flags at 0, a shortened name FOR at 3, then the complete name FOREVER at 8
        // replaces it; the zero length at 17 ends the walk.
        byte[] shortThenComplete = {2, 0x01, 0x06, 4, 0x08, 'F', 'O', 'R', 8, 0x09, 'F', 'O', 'R', 'E', 'V', 'E', 'R', 0, 0, 0};
        assertEquals("FOREVER", BleUtil.parseAdvertisedData(shortThenComplete).getName());
        byte[] shortOnly = {4, 0x08, 'A', 'B', 'C', 0, 0};
        assertEquals("ABC", BleUtil.parseAdvertisedData(shortOnly).getName());
        // The zero length at index 7 ends the walk, so the later complete name LATE is never read.
        byte[] noName = {2, 0x01, 0x06, 3, 0x03, 0x0F, 0x18, 0, 5, 0x09, 'L', 'A', 'T', 'E'};
        assertNull(BleUtil.parseAdvertisedData(noName).getName());
        byte[] cutShort = {9, 0x09, 'A', 'B'};
        assertNull(BleUtil.parseAdvertisedData(cutShort).getName());
    }
}
