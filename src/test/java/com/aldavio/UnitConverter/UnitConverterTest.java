/*
 * Robolectric tests that drive the UnitConverter activity the way a user would: pick a category
 * and two units from spinners, type into the text field, then read the result shown on the button.
 * The setup builds the activity and looks up its views once, and every helper drains the main
 * looper after acting. This matters because spinner selection callbacks and text-change reactions
 * run as queued main-thread work. The tests cover the initial lists, conversions in all five
 * categories, input filtering, result formatting, and survival across a rotation.
 */
package com.aldavio.UnitConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {
	/**
	 * The controller is kept so that rotationKeepsValueAndResult can push a configuration change
	 * into the same activity.
	 */
	private ActivityController<UnitConverter> m_Controller;
	private Spinner m_Category, m_Source, m_Target;
	private EditText m_Input;
	private Button m_Result;

	@Before
	public void start() {
		// setup() moves the activity through create, start and resume, so the views exist before
		// they are looked up.
		m_Controller = Robolectric.buildActivity(UnitConverter.class).setup();
		UnitConverter activity = m_Controller.get();
		m_Category = activity.findViewById(R.id.Spinner);
		m_Input = activity.findViewById(R.id.EditText01);
		m_Source = activity.findViewById(R.id.Spinner1);
		m_Target = activity.findViewById(R.id.Spinner2);
		m_Result = activity.findViewById(R.id.Button01);
		idle();
	}

	private void idle() {
		// Runs every task queued on the paused main looper; without it, spinner selections would
		// not yet have reached the activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void select(Spinner spinner, int pos) {
		spinner.setSelection(pos);
		idle();
	}

	/**
	 * Inserts one character at a time at the cursor and idles after each, so the activity sees
	 * every intermediate text, as in typing "12-" where the trailing "-" is expected to be
	 * refused.
	 */
	private void type(String keys) {
		for (char c : keys.toCharArray()) {
			m_Input.getText().insert(m_Input.getSelectionEnd(), String.valueOf(c));
			idle();
		}
	}

	private void backspace() {
		// The text must not be empty: on empty text, end - 1 is -1 and the delete call is out of
		// range.
		int end = m_Input.getText().length();
		m_Input.getText().delete(end - 1, end);
		idle();
	}

	private String convert(int category, int source, int target, String value) {
		// The category is selected first because it refills both unit spinners, which would reset
		// the source and target picks made before it.
		select(m_Category, category);
		select(m_Source, source);
		select(m_Target, target);
		m_Input.setText("");
		type(value);
		return m_Result.getText().toString();
	}

	@Test
	public void startShowsCategoriesAndUnits() {
		assertEquals(5, m_Category.getCount());
		assertEquals("重量", m_Category.getSelectedItem());
		assertEquals(5, m_Source.getCount());
		assertEquals("公噸", m_Source.getSelectedItem());
		assertEquals("", m_Result.getText().toString());
	}

	@Test
	public void categoryFillsBothUnitSpinners() {
		select(m_Category, 1);
		assertEquals(9, m_Source.getCount());
		assertSame(m_Source.getAdapter(), m_Target.getAdapter());
		assertEquals("公釐", m_Target.getAdapter().getItem(8));
		select(m_Category, 4);
		assertEquals(5, m_Target.getCount());
		assertEquals("列氏", m_Source.getAdapter().getItem(4));
	}

	@Test
	public void convertsInEveryCategory() {
		select(m_Source, 0);
		select(m_Target, 2);
		type("2");
		assertEquals("2000", m_Result.getText().toString());
		type(".5");
		assertEquals("2500", m_Result.getText().toString());
		// In category 1, with source 2 and target 4, an input of 4 is expected to give 40.
		assertEquals("40", convert(1, 2, 4, "4"));
		assertEquals("1500", convert(2, 0, 4, "1"));
		assertEquals("2000", convert(3, 1, 4, "2"));
		assertEquals("100", convert(4, 0, 1, "212"));
	}

	@Test
	public void changingUnitsConvertsAgain() {
		assertEquals("212", convert(4, 0, 0, "212"));
		select(m_Target, 2);
		// The input stays 212 and only the target changes, to unit 2, so the result must be
		// recomputed without any retyping; switching the source to unit 1 then gives 485.15.
		assertEquals("373.15", m_Result.getText().toString());
		select(m_Source, 1);
		assertEquals("485.15", m_Result.getText().toString());
	}

	@Test
	public void inputRules() {
		select(m_Category, 4);
		select(m_Target, 1);
		type("5");
		backspace();
		assertEquals("", m_Result.getText().toString());
		type("-");
		assertEquals("", m_Result.getText().toString());
		type(".");
		// The inputs "-", "." and "-." are accepted into the field, but each is expected to
		// produce no result, even after the units change.
		assertEquals("-.", m_Input.getText().toString());
		assertEquals("", m_Result.getText().toString());
		select(m_Source, 1);
		select(m_Target, 0);
		assertEquals("", m_Result.getText().toString());
		type("5");
		assertEquals("31.1", m_Result.getText().toString());
		m_Input.setText("");
		type(".");
		assertEquals("", m_Result.getText().toString());

		m_Input.setText("");
		type("12-");
		assertEquals("12", m_Input.getText().toString());
		m_Input.setText("");
		type("-1-");
		assertEquals("-1", m_Input.getText().toString());
		type(".5.");
		assertEquals("-1.5", m_Input.getText().toString());
		type("234567890");
		// "-1.5234567890" is 13 characters, so the "12" typed next is dropped and a toast shows
		// instead.
		assertEquals("-1.5234567890", m_Input.getText().toString());
		type("12");
		assertEquals("-1.5234567890", m_Input.getText().toString());
		assertEquals("最多輸入13個字元", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resultCleanUp() {
		// The results must print as short decimals with no trailing zeros and none of the rounding
		// tail that double arithmetic such as 0.35 × 3 would otherwise show.
		assertEquals("0.1", convert(1, 4, 3, "0.3"));
		assertEquals("1.05", convert(1, 3, 4, "0.35"));
		assertEquals("3.3", convert(1, 3, 4, "1.1"));
		assertEquals("-3", convert(4, 0, 1, "26.6"));
		assertEquals("-72", convert(4, 2, 3, "-40"));
	}

	@Test
	public void rotationKeepsValueAndResult() {
		assertEquals("2500", convert(0, 0, 2, "2.5"));
		UnitConverter before = m_Controller.get();
		Configuration landscape = new Configuration(before.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		m_Controller.configurationChange(landscape);
		idle();
		// The same instance must survive the rotation, which is why the views found in start() can
		// still be read here.
		assertSame(before, m_Controller.get());
		assertEquals("2.5", m_Input.getText().toString());
		assertEquals("2500", m_Result.getText().toString());
	}
}
