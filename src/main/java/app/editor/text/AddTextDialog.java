/*
 * Shows a full-screen dialog with a transparent background where the user types text, picks a font
 * from a horizontal list and picks a color, then passes all three to an OnTextAddedListener.
 * newInstance puts the starting text and color into the arguments and shows the fragment at once.
 * onViewCreated reads them back, applies the first font and raises the keyboard. Font and color
 * choices are kept in selectedFont and selectedColor, and the Done handler sends them along with
 * the text.
 */
package app.editor.text;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.chickswallpaper.R;

import app.editor.adapters.ColorPickerAdapter;
import app.editor.adapters.FontPickerAdapter;

/**
 * Dialog Fragment to add text over the main image
 */
public class AddTextDialog extends DialogFragment {

  public static final String TAG = AddTextDialog.class.getSimpleName();
  public InputMethodManager inputMethodManager;
  public EditText inputField;
  public TextView doneView;
  /**
   * The caller sets this after newInstance returns. It is read only when Done is tapped, so
   * assigning it while the dialog is already showing still works. If it is left null, the entered
   * text is dropped.
   */
  public OnTextAddedListener listener;
  public RecyclerView fontList;
  public String selectedFont;
  public int selectedColor;

  /**
   * Besides building the fragment, this shows it through the activity's support fragment manager,
   * so the returned dialog is already being displayed. The two argument keys written here must
   * match the ones read in onViewCreated.
   */
  public static AddTextDialog newInstance(AppCompatActivity activity,String inputText, int colorCode) {
    Bundle args = new Bundle();
    args.putString("extra_input_text", inputText);
    args.putInt("extra_color_code", colorCode);
    AddTextDialog fragment = new AddTextDialog();
    fragment.setArguments(args);
    fragment.show(activity.getSupportFragmentManager(), TAG);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.add_text_dialog, container, false);
  }

  @Override
  public void onStart() {
    // Shows the dialog before resizing, because the window layout and background are applied to
    // a dialog that is already showing.
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.getWindow()
          .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    fontList = view.findViewById(R.id.selectFontText);
    inputField = view.findViewById(R.id.add_text_edit_text);
    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    doneView = view.findViewById(R.id.add_text_done_tv);
    fontList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
    FontPickerAdapter font = new FontPickerAdapter(getActivity());
    font.listener = new FontPickerAdapter.OnFontPickerClickListener() {
      @Override
      public void onFontChooserClickListener(String fontName) {
        selectedFont=fontName;
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + fontName);
        inputField.setTypeface(custom_font);
      }
    };
    // Preselects the adapter's first font so selectedFont has a value before any tap. The
    // adapter's font list must hold at least one entry or get(0) throws, and every name must match
    // a file under the assets folder fonts/ for createFromAsset to load it.
    selectedFont=font.fontList.get(0);
    Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + selectedFont);
    inputField.setTypeface(custom_font);
    fontList.setAdapter(font);
    RecyclerView imagePickerView = view.findViewById(R.id.add_text_color_picker_recycler_view);
    imagePickerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
    imagePickerView.setHasFixedSize(true);


    ColorPickerAdapter mColorChooserAdapter = new ColorPickerAdapter(getActivity());
    // A color tap does not recolor the text directly. It builds a second dialog from the tapped
    // colorCode, and selectedColor changes only when colorListener's callback runs.
    mColorChooserAdapter.listener = new ColorPickerAdapter.OnColorPickerClickListener() {
      @Override
      public void onColorChooserClickListener(int colorCode) {
        g.d.a.g.c builder = new g.d.a.g.c(getActivity());
        builder.a.setTitle("Choose color");
        builder.h[0] = colorCode;
        builder.c.setRenderer(g.c.a.c.j(g.d.a.c.b.FLOWER));
        builder.c.setDensity(12);
        builder.c.s.add(new g.d.a.e_2() {
          @Override
          public void a(int color) {

          }
        });
        g.d.a.g.a colorListener = new g.d.a.g.a() {
          @Override
          public void a(DialogInterface dialog, int color, Integer[] colors) {
            selectedColor=color;
            inputField.setTextColor(selectedColor);
          }
        };
        // Positive and negative buttons of the picker's alert dialog
        AlertDialog.Builder dialogBuilder = builder.a;
        dialogBuilder.setPositiveButton("ok", new g.d.a.g.b(builder, colorListener));
        // Cancel does nothing, so the text keeps its previous color and selectedColor is
        // unchanged.
        dialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

          }
        });
        builder.a().show();
      }
    };
    imagePickerView.setAdapter(mColorChooserAdapter);
    //Show keyboard
    inputField.setText(getArguments().getString("extra_input_text"));
    // The starting color is also stored in selectedColor, so Done reports it even if the user
    // never opens the color dialog.
    selectedColor=getArguments().getInt("extra_color_code");
    inputField.setTextColor(selectedColor);
    // SHOW_FORCED raises the soft keyboard as soon as the view is built, without waiting for a tap
    // on the field.
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    doneView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //Hide keyboard
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Reading the text after dismiss still works because inputField is held by this fragment.
        // The dialog closes in every case, but empty text, or a missing listener, means nothing is
        // reported.
        dismiss();
        String inputText = inputField.getText().toString();
        if (!TextUtils.isEmpty(inputText) && listener != null) {
          listener.onTextAdded(inputText, selectedColor,selectedFont);
        }
      }
    });
  }

  public interface OnTextAddedListener {
    void onTextAdded(String inputText, int colorCode, String selectedFont);
  }
}
