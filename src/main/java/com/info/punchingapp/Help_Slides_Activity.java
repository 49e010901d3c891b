/*
 * Shows a full-screen help walkthrough of seven image slides held in a ViewFlipper, with a row of
 * seven indicator views marking the current slide. onCreate loads each named JPEG from the app
 * assets into its own ImageView in array order, then highlights the first indicator. Swipes caught
 * in onTouchEvent and taps on the previous button move the flipper one slide with paired slide-in
 * and slide-out animations. Each move is followed by setNavigationButton, so the highlighted
 * indicator tracks getDisplayedChild. The skip button closes the screen.
 */
package com.info.punchingapp;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.BufferedInputStream;

public class Help_Slides_Activity extends DashBoard {

  /**
   * X coordinate of the most recent ACTION_DOWN, compared with the ACTION_UP position to decide
   * the swipe direction.
   */
  private float lastX;
  ViewFlipper viewFlipper;
  Button btnskip;
  /**
   * Length in milliseconds of each of the four slide animations.
   */
  int duration = 250;
  
  /**
   * Asset base names, each loaded from assets/drawable/<name>.jpg; the array order becomes the
   * slide order, so index 0 here is flipper child 0 and indicator p1.
   */
  String[] imageName={"help_home_screen","help_punch_in","help_punch_out","help_leave","help_directory_search","help_more","help_feedback"};

  /**
   * Indicator views, one per slide: p1 pairs with child 0, and so on up to p7 with child 6.
   */
  TextView p1,p2,p3,p4,p5,p6,p7;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Must run before setContentView, because Android rejects window feature requests once content
    // has been set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.helppage);
    Log.e("gallerygrid.size", imageName.length+ "");
    initialize();
    viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);

    // Children are appended in array order, so a flipper child index equals the matching index
    // into imageName.
    for (int i = 0; i < imageName.length; i++)
    {
      Log.e("gallerygrid.size", imageName.length+ "");
      setFlipperImage(imageName[i]);
    }

    int count = viewFlipper.getChildCount();

    // The displayed child is 0 right after loading, so this highlights p1.
    setNavigationButton();
  }

  public void initialize(){

    btnskip=(Button) findViewById(R.id.btnskip);
    btnskip.setOnClickListener(new OnButtonClick());
    findViewById(R.id.btnprivious).setOnClickListener(new OnButtonClick());

    p1 = (TextView) findViewById(R.id.p1);
    p2 = (TextView) findViewById(R.id.p2);
    p3 = (TextView) findViewById(R.id.p3);
    p4 = (TextView) findViewById(R.id.p4);
    p5 = (TextView) findViewById(R.id.p5);
    p6 = (TextView) findViewById(R.id.p6);
    p7 = (TextView) findViewById(R.id.p7);
  }

  class OnButtonClick implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      // The two checks are independent; a tap on skip only finishes the activity.
      if (v.getId() == R.id.btnskip)
      {
        finish();
      }
      // Stepping back is ignored on the first slide, so this button never wraps from slide 0 to
      // the last slide.
      if (v.getId() == R.id.btnprivious && viewFlipper.getDisplayedChild() != 0)
      {
        viewFlipper.setInAnimation(inFromLeftAnimation());
        viewFlipper.setOutAnimation(outToRightAnimation());
        viewFlipper.showPrevious();
        setNavigationButton();
      }
    }
  }

  /**
   * Opens the asset as a stream and decodes it into a bitmap for a new ImageView. The finally
   * block closes the stream whether or not decoding succeeds, and the view is appended only after
   * that. If opening or reading throws, the exception is swallowed and no view is added for that
   * name.
   */
  private void setFlipperImage(String res) {
    ImageView image = new ImageView(getApplicationContext());
    try
    {
      AssetManager am=getResources().getAssets();
      BufferedInputStream in = new BufferedInputStream(am.open("drawable/"+res+".jpg"));
      try {
        image.setImageBitmap(BitmapFactory.decodeStream(in));
      } finally {
        in.close();
      }
      viewFlipper.addView(image);
    }
    catch (Exception e) {}
  }

  @Override
  public void onLowMemory()
  {
    // Drops every slide view along with its bitmap; nothing in this class reloads the slides
    // afterwards.
    viewFlipper.removeAllViews();
    Toast.makeText(getApplicationContext(), "Low Memory", Toast.LENGTH_LONG).show();
    super.onLowMemory();
  }

  /**
   * Gives the indicator at the displayed index the round_style background and every other
   * indicator rounded_style_orange. For example, after showNext from slide 2 the displayed child
   * is 3, so p4 turns round_style. An index outside 0 to 6 matches no case and leaves the
   * indicators as they were.
   */
  public void setNavigationButton() {

    Log.e("Displayed chield", viewFlipper.getDisplayedChild()+ "");

    switch (viewFlipper.getDisplayedChild()){
      case 0:
        p1.setBackgroundResource(R.drawable.round_style);
        p2.setBackgroundResource(R.drawable.rounded_style_orange);
        p3.setBackgroundResource(R.drawable.rounded_style_orange);
        p4.setBackgroundResource(R.drawable.rounded_style_orange);
        p5.setBackgroundResource(R.drawable.rounded_style_orange);
        p6.setBackgroundResource(R.drawable.rounded_style_orange);
        p7.setBackgroundResource(R.drawable.rounded_style_orange);
        break;
      case 1:
        p1.setBackgroundResource(R.drawable.rounded_style_orange);
        p2.setBackgroundResource(R.drawable.round_style);
        p3.setBackgroundResource(R.drawable.rounded_style_orange);
        p4.setBackgroundResource(R.drawable.rounded_style_orange);
        p5.setBackgroundResource(R.drawable.rounded_style_orange);
        p6.setBackgroundResource(R.drawable.rounded_style_orange);
        p7.setBackgroundResource(R.drawable.rounded_style_orange);
        break;
      case 2:
        p1.setBackgroundResource(R.drawable.rounded_style_orange);
        p2.setBackgroundResource(R.drawable.rounded_style_orange);
        p3.setBackgroundResource(R.drawable.round_style);
        p4.setBackgroundResource(R.drawable.rounded_style_orange);
        p5.setBackgroundResource(R.drawable.rounded_style_orange);
        p6.setBackgroundResource(R.drawable.rounded_style_orange);
        p7.setBackgroundResource(R.drawable.rounded_style_orange);
        break;
      case 3:
        p1.setBackgroundResource(R.drawable.rounded_style_orange);
        p2.setBackgroundResource(R.drawable.rounded_style_orange);
        p3.setBackgroundResource(R.drawable.rounded_style_orange);
        p4.setBackgroundResource(R.drawable.round_style);
        p5.setBackgroundResource(R.drawable.rounded_style_orange);
        p6.setBackgroundResource(R.drawable.rounded_style_orange);
        p7.setBackgroundResource(R.drawable.rounded_style_orange);
        break;
      case 4:
        p1.setBackgroundResource(R.drawable.rounded_style_orange);
        p2.setBackgroundResource(R.drawable.rounded_style_orange);
        p3.setBackgroundResource(R.drawable.rounded_style_orange);
        p4.setBackgroundResource(R.drawable.rounded_style_orange);
        p5.setBackgroundResource(R.drawable.round_style);
        p6.setBackgroundResource(R.drawable.rounded_style_orange);
        p7.setBackgroundResource(R.drawable.rounded_style_orange);
        break;
      case 5:
        p1.setBackgroundResource(R.drawable.rounded_style_orange);
        p2.setBackgroundResource(R.drawable.rounded_style_orange);
        p3.setBackgroundResource(R.drawable.rounded_style_orange);
        p4.setBackgroundResource(R.drawable.rounded_style_orange);
        p5.setBackgroundResource(R.drawable.rounded_style_orange);
        p6.setBackgroundResource(R.drawable.round_style);
        p7.setBackgroundResource(R.drawable.rounded_style_orange);
        break;
      case 6:
        p1.setBackgroundResource(R.drawable.rounded_style_orange);
        p2.setBackgroundResource(R.drawable.rounded_style_orange);
        p3.setBackgroundResource(R.drawable.rounded_style_orange);
        p4.setBackgroundResource(R.drawable.rounded_style_orange);
        p4.setBackgroundResource(R.drawable.rounded_style_orange);
        p5.setBackgroundResource(R.drawable.rounded_style_orange);
        p6.setBackgroundResource(R.drawable.rounded_style_orange);
        p7.setBackgroundResource(R.drawable.round_style);
        break;
    }
 
  }

  public boolean onTouchEvent(MotionEvent touchevent) {
    switch (touchevent.getAction()) {
      // when user first touches the screen we record the x coordinate
      case MotionEvent.ACTION_DOWN: {
        lastX = touchevent.getX();
        break;
      }
      // Only the sign of the x difference matters, so any horizontal movement at all counts as a
      // swipe, and equal positions do nothing.
      case MotionEvent.ACTION_UP: {
        float currentX = touchevent.getX();
        // Handling left to right screen swipe.
        if (lastX < currentX) {
          // On the first slide a rightward swipe does not wrap; it only refreshes the indicators.
          if (viewFlipper.getDisplayedChild() == 0) {
            setNavigationButton();
            break;
          }
          viewFlipper.setInAnimation(inFromLeftAnimation());
          viewFlipper.setOutAnimation(outToRightAnimation());
          viewFlipper.showPrevious();
          setNavigationButton();
        }
        // Handling right to left screen swipe.
        if (lastX > currentX) {
          // Index 6 is the last of the seven slides, so a leftward swipe there stops instead of
          // wrapping to the first slide.
          if (viewFlipper.getDisplayedChild() == 6) {
            setNavigationButton();
            break;
          }
          viewFlipper.setInAnimation(inFromRightAnimation());
          viewFlipper.setOutAnimation(outToLeftAnimation());
          viewFlipper.showNext();
          setNavigationButton();
        }
        break;
      }
    }
    return false;
  }

  private Animation inFromRightAnimation() {
    // TranslateAnimation takes fromX, toX, fromY and toY, here as fractions of the parent size.
    // The incoming view starts one full parent width to the right (+1.0), ends in place (0.0) and
    // has no vertical movement.
    Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f);
    inFromRight.setDuration(duration);
    // AccelerateInterpolator makes the slide start slowly and speed up toward its end.
    inFromRight.setInterpolator(new AccelerateInterpolator());
    return inFromRight;
  }

  private Animation outToLeftAnimation() {
    // The outgoing view moves from its place (0.0) to one parent width to the left (-1.0); it is
    // paired with inFromRightAnimation for showNext.
    Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f);
    outtoLeft.setDuration(duration);
    outtoLeft.setInterpolator(new AccelerateInterpolator());
    return outtoLeft;
  }

  private Animation inFromLeftAnimation() {
    // Mirror of inFromRightAnimation: the view starts one parent width to the left (-1.0). It is
    // paired with outToRightAnimation for showPrevious.
    Animation infromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f);
    infromLeft.setDuration(duration);
    infromLeft.setInterpolator(new AccelerateInterpolator());
    return infromLeft;
  }

  private Animation outToRightAnimation() {
    Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f);
    outtoRight.setDuration(duration);
    outtoRight.setInterpolator(new AccelerateInterpolator());
    return outtoRight;
  }

  /**
   * Has the public void name(View) form that XML android:onClick handlers need, and simply closes
   * the help screen.
   */
  public void btnBackClick(View v)
  {
    finish();
  }

  public void BtnClick(View v)
  {

  }

}
