package com.midenix.theme.cartoon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The entry screen Two starts over itself when online; Enter closes it, back to Two.
 */
public class Enter extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter);
		findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
