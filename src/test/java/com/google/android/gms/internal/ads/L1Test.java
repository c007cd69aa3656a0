/*
 * Checks an anonymous l1 whose W returns a fixed string and G0 an empty list: transact with codes
 * 2 and 3 must succeed and write a no-exception header followed by those results, any other code
 * must be refused, and l1.a must return its argument, an o1 or null as the cases below show.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class L1Test {

	final l1 info = new l1() {
		@Override
		public String W() {
			return "Ad by example";
		}

		@Override
		public List<u1> G0() {
			return new ArrayList<u1>();
		}
	};

	@Test
	public void answersCodesTwoAndThreeAndRefusesOthers() throws Exception {
		Parcel reply = Parcel.obtain();
		assertTrue(info.transact(2, Parcel.obtain(), reply, 0));
		// The reply must be rewound to 0 before reading, as writing left its position at the end.
		reply.setDataPosition(0);
		reply.readException();
		assertEquals("Ad by example", reply.readString());

		reply = Parcel.obtain();
		assertTrue(info.transact(3, Parcel.obtain(), reply, 0));
		reply.setDataPosition(0);
		reply.readException();
		assertEquals(0, reply.readArrayList(getClass().getClassLoader()).size());

		assertFalse(info.transact(4, Parcel.obtain(), Parcel.obtain(), 0));
	}

	@Test
	public void wrapsBinders() {
		assertSame(info, l1.a(info));
		assertTrue(l1.a(new Binder()) instanceof o1);
		assertNull(l1.a(null));
	}
}
