/*
 * Only shows the stickers layout; it reads no intent extras and keeps no state.
 */
package tk.ixdenor.instacrop;

import android.os.Bundle;

public class StickersActivity extends android.support.v7.app.AppCompatActivity {
	
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_stickers);

	 }
}
