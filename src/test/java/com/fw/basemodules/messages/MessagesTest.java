package com.fw.basemodules.messages;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The report messages keep what their setters set across the wire, and only that. */
public class MessagesTest {

    @Test
    public void setFieldsSurviveTheWireAndDirectAssignmentsAreLeftOut() throws Exception {
        StatItem item = new StatItem().setTypeId(7).setLabel("play").setPosition(3);
        item.pageId = 9;
        StatItem read = MessageNano.mergeFrom(new StatItem(), MessageNano.toByteArray(item));
        assertEquals(7, read.typeId);
        assertEquals("play", read.label);
        assertEquals(3, read.position);
        assertEquals(0, read.pageId);

        ClientInfo info = new ClientInfo().setAppVersion("1.0").setWidth(480).setHeight(800).setDeviceModel("x");
        ClientInfo back = MessageNano.mergeFrom(new ClientInfo(), MessageNano.toByteArray(info));
        assertEquals("1.0", back.appVersion);
        assertEquals(480, back.width);
        assertEquals(800, back.height);
        assertEquals("x", back.deviceModel);
        assertEquals("", back.osVersion);
    }
}
