/*
 * Runs a three-photo collage editor: it inflates one of eight frame layouts picked by the
 * "Position" extra, copies the incoming photos into three working files on a background task, and
 * shows each one in a zoomable slot. A long press on a slot opens a menu to edit, replace, hide or
 * rotate it, and on layouts other than 0 to blur the background from it; editing, replacing and
 * blurring all go through that slot's entry in savedImagePaths. Bottom cards open background,
 * overlay and sticker panels that share one category grid and one item grid, or start the text
 * editor whose result becomes a text sticker. Saving renders captureLayout to a JPEG and opens the
 * share screen.
 */
package com.syviZo.photoeditor.collage;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.io.FileUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.syviZo.photoeditor.BaseActivity;
import com.syviZo.photoeditor.ShareActivitySingle;
import com.syviZo.photoeditor.TextFormatActivity;
import com.syviZo.photoeditor.edit.FilterActivity;
import com.syviZo.photoeditor.gallery.GalleryImageLoader;
import com.syviZo.photoeditor.gallery.GalleryScrollListener;
import com.syviZo.photoeditor.items.CategoryAdapter;
import com.syviZo.photoeditor.items.CategoryItem;
import com.syviZo.photoeditor.items.CollageResources;
import com.syviZo.photoeditor.items.GridItem;
import com.syviZo.photoeditor.items.GridItemAdapter;
import com.syviZo.photoeditor.sticker.StickerView;
import com.syviZo.photoeditor.sticker.TextStickerView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import jp.wasabeef.picasso.transformations.BlurTransformation;

import id.selfieCamera.b613.photoEditor.free.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the colour picker listener so that the dialog opened from background category 1 can
 * report its choice back through onColorSelected on this activity.
 */
public class ThreeCollageFrame extends BaseActivity implements ColorPickerDialogFragment.ColorPickerDialogListener
{
    /**
     * Indexed by the "Position" intent extra, which defaults to 0, so valid values run from 0 to
     * 7; any other value makes the array read in onCreate throw before the layout is set. Index 0
     * also hides the background layout and removes the blur option from the slot menu.
     */
    public Integer[] frameLayouts = new Integer[]{
            R.layout.three_collage_frame1,
            R.layout.three_collage_frame2,
            R.layout.three_collage_frame3,
            R.layout.three_collage_frame4,
            R.layout.three_collage_frame5,
            R.layout.three_collage_frame6,
            R.layout.three_collage_frame7,
            R.layout.three_collage_frame8
    };

    LinearLayout bannerAd;
    /**
     * Set in onCreate to 1000, 2000 and 3000. photoCallback compares the incoming request code
     * with each of them to decide which slot, working file and placeholder a picked photo belongs
     * to, so the three values must stay distinct from one another and from blurRequestCode.
     */
    Integer pickRequestCode1,pickRequestCode2,pickRequestCode3;
    /**
     * Taken from the "Path" extra. Its length decides how many slots CopyImagesTask fills at
     * start, and each index i is paired with savedImagePaths[i], which has three entries.
     */
    String[] imagePaths;

    /**
     * galleryConfig is rebuilt from imageLoader, themeConfig and galleryFunctionConfig each time a
     * picker opens; the other three are built once in onCreate and reused by every picker.
     */
    CoreConfig galleryConfig;
    ThemeConfig themeConfig;
    ImageLoader imageLoader;
    GalleryScrollListener scrollListener;
    FunctionConfig galleryFunctionConfig;

    /**
     * The two gear images spin in opposite directions while processLayout covers the screen during
     * the initial copy, and their animations are cleared when the last slot image has loaded.
     */
    ImageView bigGear,smallGear;
    /**
     * The three photo slots; each shows the file at the same index of savedImagePaths, not the
     * original photo, so edits and replacements are made by rewriting that file and reloading the
     * slot.
     */
    SubsamplingScaleImageView image1,image2,image3;
    /**
     * overlayImage shows the chosen overlay drawable, selectImage1 to selectImage3 are the
     * placeholders shown while a slot is empty, and blurImage is the background layer that
     * receives a drawable resource, a plain colour, a picked photo or a blurred copy of a slot.
     */
    private static ImageView overlayImage, selectImage1,selectImage2,selectImage3,blurImage,backButton;
    /**
     * Shared by the background, overlay and sticker panels; each show*Categories call installs its
     * own adapter and item-click listeners on both grids, so the panel opened last decides what a
     * tap on either grid does.
     */
    private TwoWayGridView categoryGrid,itemGrid;
    private List<PhotoInfo> selectedPhotos;
    TextView categoryLabel;
    Toolbar toolbar;
    /**
     * captureLayout is the view rendered into the saved image, so only what is drawn inside it
     * ends up in the file; processLayout is the busy overlay shown during the initial copy.
     */
    RelativeLayout captureLayout,backgroundLayout,processLayout;
    /**
     * Each panel has a pair: the unselect card visible means the panel is closed, the select card
     * visible means it is open. The back button and the card listeners find the open panel by
     * checking which select card is visible.
     */
    LinearLayout cardSelect1,cardSelect2,cardSelect3,cardSelect4;
    LinearLayout cardUnselect1,cardUnselect2,cardUnselect3,cardUnselect4;
    /**
     * Containers that receive every text sticker and image sticker added at runtime; they hold the
     * views while textViews and stickerViews keep references for hiding controls.
     */
    FrameLayout textLayout,stickerLayout;
    /**
     * These images only play the jump animation when the matching panel is opened or closed;
     * nothing else in this class changes them.
     */
    ImageView backgroundBlurLayer,imageWithoutTextOverlay,
            imageWithoutTextBackground,imageWithoutTextSticker;
    ImageView imageWithTextOverlay,imageWithTextSticker,imageWithTextBackground;
    /**
     * Text and font name from the last TextFormatActivity result; they are copied into a new
     * TextStickerView and not read afterwards.
     */
    String textValue,fontValue;
    /**
     * showBlurOption stays null until onCreate sets it. Back shows the save/exit dialog only while
     * isSaved is false.
     */
    Boolean showBlurOption,isSaved = false;
    /**
     * textColor keeps the colour extra of the last text result, where 0 means no colour is
     * applied; blurColor keeps the last colour chosen in the colour picker.
     */
    int textColor,blurColor;
    /**
     * Scratch references reassigned on every loop pass that builds the category and card lists;
     * the lists, not these fields, hold the built items.
     */
    GridItem stickerCard,overlayCard,backgroundCard;
    CategoryItem stickerItem,overlayItem,backgroundItem;

    /**
     * 150 keeps the blur-background picker apart from the three slot pickers at 1000, 2000 and
     * 3000, since blurCallback acts only on this code.
     */
    private static int blurRequestCode = 150;
    /**
     * Four separate Animation objects are loaded from the same anim_jump resource in onCreate;
     * cardAnim also carries the listener that opens the text editor when the animation ends.
     */
    Animation stickerAnim;
    Animation cardAnim;
    Animation backgroundAnim;
    Animation overlayAnim;

    /**
     * True after a colour is picked, false again after a gallery photo is loaded into blurImage.
     */
    Boolean hasBlurColor = false;
    /**
     * Counters used as view ids for new stickers and text stickers, starting at 1. Each click
     * handler searches only its own list by id, so an image sticker and a text sticker may share
     * an id without clashing.
     */
    int stickerCount = 0,textCount=0;

    /**
     * Each pair backs the two grids: the category list and the item cards of the current category,
     * for the background, overlay and sticker panels.
     */
    private ArrayList<CategoryItem>backgroundItems = new ArrayList<>();
    private ArrayList<GridItem>backgroundCards = new ArrayList<>();
    private ArrayList<CategoryItem>overlayItems = new ArrayList<>();
    private ArrayList<GridItem>overlayCards = new ArrayList<>();
    private ArrayList<CategoryItem>stickerItems = new ArrayList<>();
    private ArrayList<GridItem>stickerCards = new ArrayList<>();
    /**
     * Every sticker and text sticker added is kept here so that saving can hide their control
     * handles before capture and so that selecting one can hide the handles of all others.
     */
    private ArrayList<StickerView>stickerViews = new ArrayList<>();
    private ArrayList<TextStickerView>textViews = new ArrayList<>();

    // Working copies of the three collage photos
    String[] savedImagePaths = new String[]{
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3.jpeg",
    };

    /**
     * Handles the result of the three slot pickers. The first picked photo is decoded, re-encoded
     * as a JPEG at quality 100 into the slot's working file, and the slot is then reloaded from
     * that file, so later edits and blurs see the new photo. selectedPhotos is shared with
     * blurCallback and cleared on each result.
     */
    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int reqeustCode,String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int reqeustCode,List<PhotoInfo> resultList) {
            // One stream variable serves whichever branch runs; at most one branch runs for a
            // given request code.
            FileOutputStream outputStream = null;
            selectedPhotos.clear();
            selectedPhotos.addAll(resultList);
            // The picker is opened in single mode, so only the first entry of the result list is
            // used.
            String imagePath = selectedPhotos.get(0).getPhotoPath();
            if(reqeustCode==pickRequestCode1){
                if(resultList!=null){
                    // The three branches differ only in the working file name (IMG1, IMG2, IMG3)
                    // and the slot and placeholder views they update.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    String targetPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folder = new File(targetPath);
                    // mkdir creates only the .pipcollagetemp folder itself, which sits directly
                    // under the external storage root, so no deeper path has to exist.
                    if(!folder.exists())
                    {
                        folder.mkdir();
                    }
                    File filePath = new File(targetPath + File.separator + "IMG1.jpeg");
                    try {
                        outputStream = new FileOutputStream(filePath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Quality 100 is the highest JPEG setting, so the working copy loses as little
                    // as the format allows before any later edit.
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The placeholder is hidden and the slot shown, which also undoes an earlier
                    // Delete from the slot menu.
                    selectImage1.setVisibility(View.GONE);
                    image1.setVisibility(View.VISIBLE);
                    // The slot is reloaded from the same path it used before while the file under
                    // it has changed, so recycle clears the previous image and its state before
                    // the new source is set.
                    image1.recycle();
                    image1.setImage(ImageSource.uri(savedImagePaths[0]));
                }
            }
            else if(reqeustCode==pickRequestCode2){
                if(resultList!=null){
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    String targetPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folder = new File(targetPath);
                    if(!folder.exists())
                    {
                        folder.mkdir();
                    }
                    File filePath = new File(targetPath + File.separator + "IMG2.jpeg");
                    try {
                        outputStream = new FileOutputStream(filePath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    selectImage2.setVisibility(View.GONE);
                    image2.setVisibility(View.VISIBLE);
                    image2.recycle();
                    image2.setImage(ImageSource.uri(savedImagePaths[1]));
                }
            }
            else if(reqeustCode==pickRequestCode3){
                if(resultList!=null){
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    String targetPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folder = new File(targetPath);
                    if(!folder.exists())
                    {
                        folder.mkdir();
                    }
                    File filePath = new File(targetPath + File.separator + "IMG3.jpeg");
                    try {
                        outputStream = new FileOutputStream(filePath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    selectImage3.setVisibility(View.GONE);
                    image3.setVisibility(View.VISIBLE);
                    image3.recycle();
                    image3.setImage(ImageSource.uri(savedImagePaths[2]));
                }
            }
        }
    };

    /**
     * Turns a slot a quarter turn clockwise by stepping its orientation by 90 and wrapping at 360:
     * 0 becomes 90, and 270 becomes (270 + 90) % 360 = 0. position must be 0, 1 or 2 to index the
     * slot array.
     */
    private void rotateImage(int position) {
        SubsamplingScaleImageView[] usedList = new SubsamplingScaleImageView[]{
                image1,image2,image3
        };
        int angle = (usedList[position].getOrientation() + 90) % 360;
        usedList[position].setOrientation(angle);
    }

    /**
     * Binds the view fields and must run after setContentView; the layout picked by "Position" has
     * to contain each id, or the field stays null and its first use throws.
     */
    private void findViews()
    {
        image1 = findViewById(R.id.img_main1);
        image2 = findViewById(R.id.img_main2);
        image3 = findViewById(R.id.img_main3);
        blurImage = findViewById(R.id.img_blur);
        selectImage1 = findViewById(R.id.img_main_select1);
        selectImage2 = findViewById(R.id.img_main_select2);
        selectImage3 = findViewById(R.id.img_main_select3);
        overlayImage = findViewById(R.id.Overlay);
        categoryGrid = findViewById(R.id.gridviewForBOSTCatagory);
        itemGrid = findViewById(R.id.gridviewForBOSTItem);
        backButton = findViewById(R.id.back);
        captureLayout = findViewById(R.id.rlout_full_img);
        cardSelect1 = findViewById(R.id.card_view_select1);
        cardSelect2 = findViewById(R.id.card_view_select2);
        cardSelect3 = findViewById(R.id.card_view_select3);
        cardSelect4 = findViewById(R.id.card_view_select4);
        cardUnselect1 = findViewById(R.id.card_view_unselect1);
        cardUnselect2 = findViewById(R.id.card_view_unselect2);
        cardUnselect3 = findViewById(R.id.card_view_unselect3);
        cardUnselect4 = findViewById(R.id.card_view_unselect4);
        backgroundLayout = findViewById(R.id.rlout_background);
        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
        textLayout = findViewById(R.id.TextLayout);
        stickerLayout = findViewById(R.id.StickerLayout);
        processLayout = findViewById(R.id.processLout);
        bigGear = findViewById(R.id.bigGear);
        smallGear = findViewById(R.id.smallGear);
        bannerAd = findViewById(R.id.BannerAd);
        imageWithoutTextSticker = findViewById(R.id.ImageWithoutTextSticker);
        imageWithTextSticker = findViewById(R.id.ImageWithTextSticker);
        imageWithoutTextBackground = findViewById(R.id.ImageWithoutTextBackground);
        imageWithTextBackground = findViewById(R.id.ImageWithTextBackground);
        imageWithoutTextOverlay = findViewById(R.id.ImageWithoutTextOverlay);
        imageWithTextOverlay = findViewById(R.id.ImageWithTextOverlay);
    }

    /**
     * Installs the back-button and card listeners. The cards act as a small state machine in which
     * at most one of the background, overlay and sticker panels is open, judged by which select
     * card is visible.
     */
    private void setupListeners()
    {
        // Goes from the item grid back to the category list of the open panel by calling its
        // show*Categories method again, which rebuilds the category list and reinstalls both grid
        // listeners. onCreate later sets a listener with the same body on this button, and that
        // one replaces this one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardSelect1.getVisibility()==View.VISIBLE){
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showBackgroundCategories();
                }
                else if(cardSelect2.getVisibility()==View.VISIBLE){
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showOverlayCategories();
                }else if(cardSelect3.getVisibility()==View.VISIBLE){
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showStickerCategories();
                }
            }
        });
        // Tapping the select card closes its panel: the animation plays on the panel image, all
        // unselect cards show again and both grids and the back button are hidden.
        cardSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageWithoutTextBackground.startAnimation(backgroundAnim);
                cardSelect1.setVisibility(View.GONE);
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });
        cardSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageWithoutTextOverlay.startAnimation(overlayAnim);
                cardSelect2.setVisibility(View.GONE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });
        cardSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageWithoutTextSticker.startAnimation(stickerAnim);
                cardSelect3.setVisibility(View.GONE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });

        // Opens the background panel. If another panel was open, its closing animation plays
        // first; then the background categories are shown and the other select cards are hidden,
        // so only this panel counts as open.
        cardUnselect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardSelect2.getVisibility()==View.VISIBLE) {
                    imageWithoutTextOverlay.startAnimation(overlayAnim);
                }
                if(cardSelect3.getVisibility()==View.VISIBLE) {
                    imageWithoutTextSticker.startAnimation(stickerAnim);
                }
                imageWithTextBackground.startAnimation(backgroundAnim);
                cardUnselect1.setVisibility(View.GONE);
                cardSelect1.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showBackgroundCategories();
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect2.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
            }
        });
        // Opens the overlay panel in the same way as the background card, closing the background
        // or sticker panel if one is open.
        cardUnselect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageWithoutTextOverlay.startAnimation(overlayAnim);
                if(cardSelect1.getVisibility()==View.VISIBLE) {
                    imageWithoutTextBackground.startAnimation(backgroundAnim);
                }
                if(cardSelect3.getVisibility()==View.VISIBLE) {
                    imageWithoutTextSticker.startAnimation(stickerAnim);
                }
                imageWithTextOverlay.startAnimation(overlayAnim);
                cardUnselect2.setVisibility(View.GONE);
                cardSelect2.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showOverlayCategories();
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect1.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
            }
        });

        // Opens the sticker panel in the same way, closing the background or overlay panel if one
        // is open.
        cardUnselect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageWithTextSticker.startAnimation(stickerAnim);
                if(cardSelect1.getVisibility()==View.VISIBLE) {
                    imageWithoutTextBackground.startAnimation(backgroundAnim);
                }
                if(cardSelect2.getVisibility()==View.VISIBLE) {
                    imageWithoutTextOverlay.startAnimation(overlayAnim);
                }
                cardUnselect3.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showStickerCategories();
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect2.setVisibility(View.GONE);
                cardSelect1.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
            }
        });

        // The text card first plays its jump animation and only when it ends resets the cards and
        // starts TextFormatActivity. Each tap sets a new listener on the shared cardAnim,
        // replacing the one from the previous tap.
        cardUnselect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardUnselect4.startAnimation(cardAnim);
                cardAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The item grid is collapsed back to the category grid only when both are
                        // visible at once.
                        if(itemGrid.getVisibility()==View.VISIBLE&&categoryGrid.getVisibility()==View.VISIBLE)
                        {
                            itemGrid.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            categoryGrid.setVisibility(View.VISIBLE);
                        }
                        cardUnselect2.setVisibility(View.VISIBLE);
                        cardUnselect3.setVisibility(View.VISIBLE);
                        cardUnselect1.setVisibility(View.VISIBLE);
                        cardSelect2.setVisibility(View.GONE);
                        cardSelect3.setVisibility(View.GONE);
                        cardSelect1.setVisibility(View.GONE);
                        openTextFormat();
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    /**
     * Hides the control handles of all stickers and text stickers so they are not drawn into the
     * capture, renders captureLayout, writes it as a JPEG under PIPCollage, asks the media scanner
     * to index it and opens ShareActivitySingle with the path. If writing fails the exception is
     * only logged and the editor stays open.
     */
    private void saveCollage()
    {
        int i=0;
        for(i=0;i<stickerViews.size();i++)
        {
            StickerView tempElement = stickerViews.get(i);
            if(tempElement != null)
            {
                tempElement.setControlItemsHidden(true);
            }
        }

        for(i=0;i<textViews.size();i++)
        {
            TextStickerView tempElement = textViews.get(i);
            if(tempElement != null)
            {
                tempElement.setControlItemsHidden(true);
            }
        }
        Bitmap bitmap = null;
        try {
            // captureView needs captureLayout to have a size; it runs only from the menu, after
            // the layout has been shown.
            bitmap = captureView(captureLayout);

            Date date=new Date() ;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            // The name carries the time down to the second, so two saves within the same second
            // share a name and the second overwrites the first. The PIPCollage folder is created
            // here when it is missing.
            String imagePath = new StringBuilder(Environment.getExternalStorageDirectory() + "/PIPCollage/").append(dateFormat.format(date)).append(".jpeg").toString();
            new File(imagePath).getParentFile().mkdir();

            FileOutputStream output = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,output);
            output.close();
            File file = new File(imagePath);
            // The scan broadcast lets gallery apps list the new file without waiting for a full
            // media scan.
            Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScan.setData(Uri.fromFile(file));
            sendBroadcast(mediaScan);
            Toast.makeText(getApplicationContext(),"Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

            // The path travels under the "ImagePath" key, and finish closes the editor so back
            // from the share screen does not return to it.
            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent.putExtra("ImagePath",imagePath);
            startActivity(intent);
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the category grid with background categories. Category 0 opens the gallery for a
     * blur-background photo, answered in blurCallback. Category 1 shows the dialog from the colour
     * picker library. Categories 2 and 3 list the two background sets in the item grid.
     */
    private void showBackgroundCategories()
    {
        backgroundItems.clear();
        backgroundCards.clear();
        // One category per icon in backgroundCategoryIcons, with its index as a string id; the
        // click handler below relies on that order, with positions 0 to 3 mapped to gallery,
        // colour and the two background sets.
        for (int i = 0; i < CollageResources.backgroundCategoryIcons.length; i++) {
            backgroundItem = new CategoryItem();
            backgroundItem.setIcon(CollageResources.backgroundCategoryIcons[i]);
            backgroundItem.setAvailable(true);
            backgroundItem.setId(""+i);
            backgroundItems.add(backgroundItem);
        }
        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), backgroundItems));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position,
                                    long id) {
                categoryLabel = v.findViewById(R.id.IDText);
                // Clearing first means categories 0 and 1 leave backgroundCards empty and the grid
                // visibility unchanged, so the item grid never shows stale cards from an earlier
                // category.
                backgroundCards.clear();
                if(position==0)
                {
                    // Each picker rebuilds the CoreConfig and re-initialises GalleryFinal just
                    // before opening, the same sequence the slot pickers use.
                    galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                            .setFunctionConfig(galleryFunctionConfig)
                            .setPauseOnScrollListener(new GalleryScrollListener(false,true))
                            .build();
                    GalleryFinal.init(galleryConfig);
                    // This picker uses blurRequestCode with blurCallback, separate from the slot
                    // pickers, so a photo chosen here never replaces a collage slot.
                    GalleryFinal.openGallerySingle(blurRequestCode, galleryFunctionConfig, blurCallback);
                }else if(position==1)
                {
                    // The dialog starts at black and uses id 0; it is shown through the framework
                    // fragment manager, and the chosen colour arrives in onColorSelected.
                    ColorPickerDialogFragment colorDialog = ColorPickerDialogFragment.newInstance(0,null, null, Color.BLACK, true);
                    colorDialog.setStyle(DialogFragment.STYLE_NORMAL, android.support.design.R.style.Theme_AppCompat_Light_Dialog);
                    colorDialog.show(getFragmentManager(), "d");
                    Log.e("1","1");
                }else if(position==2)
                {
                    // Thumbnail and full image come from two parallel arrays at the same index, so
                    // backgroundImages1 needs at least as many entries as backgroundThumbs1. Type
                    // "0" marks cards of the first set.
                    for (int i = 0; i < CollageResources.backgroundThumbs1.length; i++) {
                        backgroundCard = new GridItem();
                        backgroundCard.setType("0");
                        backgroundCard.setAvailable(true);
                        backgroundCard.setThumbnail(CollageResources.backgroundThumbs1[i]);
                        backgroundCard.setImage(CollageResources.backgroundImages1[i]);
                        backgroundCards.add(backgroundCard);
                    }
                    // The category grid is swapped for the item grid, and the back button appears
                    // to return to the categories.
                    categoryGrid.setVisibility(View.GONE);
                    itemGrid.setAdapter(new GridItemAdapter(getApplicationContext(), backgroundCards));
                    itemGrid.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                }else if(position==3)
                {
                    // Builds the second set with type "1"; the grid swap inside the loop leaves
                    // the same end state as the swap after the first set's loop, and with an empty
                    // array the category grid stays visible.
                    for (int i = 0; i < CollageResources.backgroundThumbs2.length; i++) {
                        backgroundCard = new GridItem();
                        backgroundCard.setType("1");
                        backgroundCard.setAvailable(true);
                        backgroundCard.setAvailable(true);
                        backgroundCard.setThumbnail(CollageResources.backgroundThumbs2[i]);
                        backgroundCard.setImage(CollageResources.backgroundImages2[i]);
                        backgroundCards.add(backgroundCard);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new GridItemAdapter(getApplicationContext(), backgroundCards));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position,
                                    long id) {
                // position indexes backgroundCards, which holds only the cards of the category
                // opened last. The old drawable is cleared before the new resource is set.
                if (backgroundCards.get(position).isAvailable()) {
                    blurImage.setImageDrawable(null);
                    blurImage.setImageResource(backgroundCards.get(position).getImage());
                }
            }
        });
    }

    /**
     * Fills the category grid with overlay categories. Category 0 removes the overlay by setting
     * the none drawable, categories 1 and 2 list the two overlay sets, and a tap on a card puts
     * its full-size image into overlayImage over the collage.
     */
    private void showOverlayCategories()
    {
        overlayItems.clear();
        overlayCards.clear();
        for (int i = 0; i < CollageResources.overlayCategoryIcons.length; i++) {
            overlayItem = new CategoryItem();
            overlayItem.setIcon(CollageResources.overlayCategoryIcons[i]);
            overlayItem.setAvailable(true);
            overlayItem.setId(""+i);
            overlayItems.add(overlayItem);
        }
        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), overlayItems));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position,
                                    long id) {
                categoryLabel = v.findViewById(R.id.IDText);
                overlayCards.clear();
                if(position==0)
                {
                    // Category 0 swaps the drawable at once and builds no cards, so the category
                    // grid stays on screen.
                    overlayImage.setImageResource(R.drawable.none);
                }else if(position==1)
                {
                    // Thumbnails and images are read at the same index from parallel arrays; the
                    // grid swap runs on every pass, ending in the same state as a single swap
                    // after the loop.
                    for (int i = 0; i < CollageResources.overlayThumbs1.length; i++) {
                        overlayCard = new GridItem();
                        overlayCard.setType("0");
                        overlayCard.setAvailable(true);
                        overlayCard.setThumbnail(CollageResources.overlayThumbs1[i]);
                        overlayCard.setImage(CollageResources.overlayImages1[i]);
                        overlayCards.add(overlayCard);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new GridItemAdapter(getApplicationContext(), overlayCards));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }else if(position==2)
                {
                    for (int i = 0; i < CollageResources.overlayThumbs2.length; i++) {
                        overlayCard = new GridItem();
                        overlayCard.setType("1");
                        overlayCard.setAvailable(true);
                        overlayCard.setThumbnail(CollageResources.overlayThumbs2[i]);
                        overlayCard.setImage(CollageResources.overlayImages2[i]);
                        overlayCards.add(overlayCard);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new GridItemAdapter(getApplicationContext(), overlayCards));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position,
                                    long id) {
                if (overlayCards.get(position).isAvailable()) {
                    overlayImage.setImageResource(overlayCards.get(position).getImage());
                }
            }
        });
    }

    /**
     * Fills the category grid with sticker categories. Positions 0 and 1 build the two sticker
     * sets; any other position leaves stickerCards empty, yet the item grid is still shown, then
     * empty.
     */
    private void showStickerCategories() {
        stickerItems.clear();
        stickerCards.clear();
        for (int i = 0; i < CollageResources.stickerCategoryIcons.length; i++) {
            stickerItem = new CategoryItem();
            stickerItem.setIcon(CollageResources.stickerCategoryIcons[i]);
            stickerItem.setAvailable(true);
            stickerItem.setId("" + i);
            stickerItems.add(stickerItem);
        }
        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), stickerItems));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position,
                          long id) {
                categoryLabel = v.findViewById(R.id.IDText);
                stickerCards.clear();
                if (position == 0) {
                    for (int i = 0; i < CollageResources.stickerThumbs1.length; i++) {
                        stickerCard = new GridItem();
                        stickerCard.setType("0");
                        stickerCard.setAvailable(true);
                        stickerCard.setThumbnail(CollageResources.stickerThumbs1[i]);
                        stickerCard.setImage(CollageResources.stickerImages1[i]);
                        stickerCards.add(stickerCard);
                    }
                } else if (position == 1) {
                    for (int i = 0; i < CollageResources.stickerThumbs2.length; i++) {
                        stickerCard = new GridItem();
                        stickerCard.setType("1");
                        stickerCard.setAvailable(true);
                        stickerCard.setThumbnail(CollageResources.stickerThumbs2[i]);
                        stickerCard.setImage(CollageResources.stickerImages2[i]);
                        stickerCards.add(stickerCard);
                    }
                }
                categoryGrid.setVisibility(View.GONE);
                itemGrid.setAdapter(new GridItemAdapter(getApplicationContext(), stickerCards));
                itemGrid.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);

            }
        });

        // Each tap on a sticker card adds a new StickerView to stickerLayout; nothing here
        // replaces or limits earlier stickers.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // The counter rises before the availability check, so an unavailable card still
                // uses up an id; ids stay unique either way.
                stickerCount = stickerCount + 1;
                if (stickerCards.get(position).isAvailable()) {
                    final StickerView stickerView = new StickerView(getApplicationContext());
                    stickerView.setId(stickerCount);
                    // New stickers start with their handles hidden; they appear only after the
                    // sticker is tapped.
                    stickerView.setControlItemsHidden(true);
                    stickerView.setImageResource(stickerCards.get(position).getImage());
                    // A tap on a shown sticker hides its handles. A tap on a hidden one shows its
                    // handles, brings it to the front and hides the handles of every other sticker
                    // and every text sticker, so at most one item is in edit mode. Matching by id
                    // relies on the unique ids from stickerCount.
                    stickerView.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(stickerView.isControlItemsShown()==true)
                            {
                                stickerView.setControlItemsHidden(true);
                            }else
                            {
                                int i =0;
                                for(i=0;i<stickerViews.size();i++)
                                {
                                    StickerView anotherStickerView = stickerViews.get(i);
                                    if(anotherStickerView.getId()==v.getId())
                                    {
                                        anotherStickerView.setControlItemsHidden(false);
                                        anotherStickerView.bringToFront();
                                    }
                                    else
                                    {
                                        anotherStickerView.setControlItemsHidden(true);
                                    }
                                }
                                for(i=0;i<textViews.size();i++)
                                {
                                    TextStickerView tempElement = textViews.get(i);
                                    if(tempElement != null)
                                    {
                                        tempElement.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    // Keeping the view in stickerViews lets saving and selection reach it later;
                    // the layout alone would not be searched.
                    stickerViews.add(stickerView);
                    stickerLayout.addView(stickerView);
                }
            }
        });
    }

    /**
     * Allocates an ARGB_8888 bitmap the size of the view and draws the view into it. At 4 bytes
     * per pixel a 1080 by 1080 view needs 1080 × 1080 × 4 = 4,665,600 bytes. A view with zero
     * width or height makes createBitmap throw, so the view must already be laid out.
     */
    public Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Dismissing the colour picker without a choice changes nothing.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * The chosen colour becomes the background colour. The image is cleared so the colour shows,
     * and hasBlurColor records that the blur layer is now a plain colour.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        blurImage.setImageDrawable(null);
        blurImage.setBackgroundColor(color);
        // blurColor only records the value; the visible change comes from setting it as the
        // background of blurImage above.
        blurColor = color;
        hasBlurColor = true;
    }

    /**
     * Callback for the blur-background picker opened from background category 0. It reacts only to
     * blurRequestCode, and after a photo is loaded hasBlurColor goes back to false.
     */
    private GalleryFinal.OnHanlderResultCallback blurCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int reqeustCode,String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Uses the same selectedPhotos list as photoCallback, clearing it before copying in
            // the new result.
            selectedPhotos.clear();
            selectedPhotos.addAll(resultList);
            String imagePath = selectedPhotos.get(0).getPhotoPath();
            if(reqeustCode==blurRequestCode){
                if(resultList!=null){
                    // NO_CACHE skips Picasso's memory cache both for lookup and for storing, so a
                    // file rewritten at the same path is read again rather than served from
                    // memory.
                    Picasso.with(getApplicationContext()).load(new File(imagePath)).memoryPolicy(MemoryPolicy.NO_CACHE).into(blurImage);
                    hasBlurColor = false;
                }
            }
        }
    };

    /**
     * Builds the long-press menu for slot position 0, 1 or 2. Menu item indexes match the switch
     * cases: 0 Edit, 1 Change, 2 Set as blur background, 3 Delete, 4 Rotate.
     */
    public void showImageOptions(final int position)
    {
        List<String> optionsList = new ArrayList<>();
        optionsList.add("Edit");
        optionsList.add("Change");
        optionsList.add("Set as blur background");
        optionsList.add("Delete");
        optionsList.add("Rotate");

        // A String array can be held as a CharSequence array because Java arrays are covariant,
        // and setItems needs that type.
        CharSequence[] items = optionsList.toArray(new String[optionsList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch(item)
                {
                    // Edit sends the slot's working file to FilterActivity under "image" with
                    // request code 11, 12 or 13; onActivityResult uses the code to copy the edited
                    // file back to the right slot.
                    case 0:
                        if(position==0) {
                            Intent intent = new Intent(getApplicationContext(),FilterActivity.class);
                            intent.putExtra("image",savedImagePaths[0]);
                            startActivityForResult(intent,11);
                        }
                        else if(position==1)
                        {
                            Intent intent = new Intent(getApplicationContext(),FilterActivity.class);
                            intent.putExtra("image",savedImagePaths[1]);
                            startActivityForResult(intent,12);
                        }
                        else if(position==2)
                        {
                            Intent intent = new Intent(getApplicationContext(),FilterActivity.class);
                            intent.putExtra("image",savedImagePaths[2]);
                            startActivityForResult(intent,13);
                        }
                        break;
                    // Change reopens the single-photo gallery with the slot's pick request code,
                    // so photoCallback overwrites that slot's working file.
                    case 1:
                        if(position==0) {
                            galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(galleryFunctionConfig)
                                    .setPauseOnScrollListener(new GalleryScrollListener(false,true))
                                    .build();
                            GalleryFinal.init(galleryConfig);
                            GalleryFinal.openGallerySingle(pickRequestCode1, galleryFunctionConfig, photoCallback);
                        }
                        else if(position==1)
                        {
                            galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(galleryFunctionConfig)
                                    .setPauseOnScrollListener(new GalleryScrollListener(false,true))
                                    .build();
                            GalleryFinal.init(galleryConfig);
                            GalleryFinal.openGallerySingle(pickRequestCode2, galleryFunctionConfig, photoCallback);
                        }
                        else if(position==2)
                        {
                            galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(galleryFunctionConfig)
                                    .setPauseOnScrollListener(new GalleryScrollListener(false,true))
                                    .build();
                            GalleryFinal.init(galleryConfig);
                            GalleryFinal.openGallerySingle(pickRequestCode3, galleryFunctionConfig, photoCallback);
                        }
                        break;
                    // Loads the slot's working file through BlurTransformation with radius and
                    // sampling both 5 into the background layer. A colour set earlier through
                    // setBackgroundColor stays on the view behind the new drawable, and
                    // hasBlurColor is not changed here.
                    case 2:
                        blurImage.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(savedImagePaths[position])).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .transform(new BlurTransformation(getApplicationContext(),5,5))
                                .into(blurImage);
                        break;
                    // Delete only hides the slot and shows its placeholder; the working file stays
                    // on disk, and tapping the placeholder picks a new photo.
                    case 3:
                        if(position==0) {
                            image1.setVisibility(View.GONE);
                            selectImage1.setVisibility(View.VISIBLE);
                        }
                        else if(position==1)
                        {
                            image2.setVisibility(View.GONE);
                            selectImage2.setVisibility(View.VISIBLE);
                        }
                        else if(position==2)
                        {
                            image3.setVisibility(View.GONE);
                            selectImage3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        rotateImage(position);
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The same menu for layout 0, without the blur entry, so Delete and Rotate move to indexes 2
     * and 3 and the switch cases are shifted by one against showImageOptions.
     */
    public void showImageOptionsWithoutBlur(final int position)
    {
        List<String> optionsList = new ArrayList<>();
        optionsList.add("Edit");
        optionsList.add("Change");
        optionsList.add("Delete");
        optionsList.add("Rotate");
        CharSequence[] items = optionsList.toArray(new String[optionsList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch(item)
                {
                    case 0:
                        if(position==0) {
                            Intent intent = new Intent(getApplicationContext(),FilterActivity.class);
                            intent.putExtra("image",savedImagePaths[0]);
                            startActivityForResult(intent,11);
                        }
                        else if(position==1)
                        {
                            Intent intent = new Intent(getApplicationContext(),FilterActivity.class);
                            intent.putExtra("image",savedImagePaths[1]);
                            startActivityForResult(intent,12);
                        }
                        else if(position==2)
                        {
                            Intent intent = new Intent(getApplicationContext(),FilterActivity.class);
                            intent.putExtra("image",savedImagePaths[2]);
                            startActivityForResult(intent,13);
                        }
                        break;
                    case 1:
                        if(position==0) {
                            galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(galleryFunctionConfig)
                                    .setPauseOnScrollListener(new GalleryScrollListener(false,true))
                                    .build();
                            GalleryFinal.init(galleryConfig);
                            GalleryFinal.openGallerySingle(pickRequestCode1, galleryFunctionConfig, photoCallback);
                        }
                        else if(position==1)
                        {
                            galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(galleryFunctionConfig)
                                    .setPauseOnScrollListener(new GalleryScrollListener(false,true))
                                    .build();
                            GalleryFinal.init(galleryConfig);
                            GalleryFinal.openGallerySingle(pickRequestCode2, galleryFunctionConfig, photoCallback);
                        }
                        else if(position==2)
                        {
                            galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(galleryFunctionConfig)
                                    .setPauseOnScrollListener(new GalleryScrollListener(false,true))
                                    .build();
                            GalleryFinal.init(galleryConfig);
                            GalleryFinal.openGallerySingle(pickRequestCode3, galleryFunctionConfig, photoCallback);
                        }
                        break;
                    case 2:
                        if(position==0) {
                            image1.setVisibility(View.GONE);
                            selectImage1.setVisibility(View.VISIBLE);
                        }
                        else if(position==1)
                        {
                            image2.setVisibility(View.GONE);
                            selectImage2.setVisibility(View.VISIBLE);
                        }
                        else if(position==2)
                        {
                            image3.setVisibility(View.GONE);
                            selectImage3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        rotateImage(position);
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Request code 50 routes the result to the text-sticker branch of onActivityResult.
     */
    public void openTextFormat()
    {
        Intent intent = new Intent(getApplicationContext(),TextFormatActivity.class);
        startActivityForResult(intent,50);
    }

    /**
     * Only RESULT_OK results are handled; a cancelled editor, picker or filter screen leaves
     * everything as it was. Code 50 adds a text sticker, 10 loads an image URI into the background
     * layer, and 11 to 13 copy an edited photo back over slot 1, 2 or 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if(requestCode==50)
            {
                if (resultCode == RESULT_OK) {
                    // Reads the "Text", "Color" and "Font" extras; a missing colour reads as 0.
                    textValue = data.getStringExtra("Text");
                    textColor = data.getIntExtra("Color",0);
                    fontValue = data.getStringExtra("Font");

                    final TextStickerView textSticker = new TextStickerView(getApplicationContext());
                    textCount = textCount + 1;
                    textSticker.setId(textCount);
                    textSticker.setText(textValue);
                    // A colour of 0 is skipped, and so is a null font, so the sticker keeps its
                    // own default for each.
                    if(textColor!=0) {
                        textSticker.setTextColor(textColor);
                    }
                    if(fontValue!=null) {
                        textSticker.setTextFamily(fontValue);
                    }
                    textViews.add(textSticker);
                    textSticker.setControlItemsHidden(true);
                    // Same toggle as for image stickers: show this text sticker's handles and
                    // bring it forward, hide those of every other text sticker and every image
                    // sticker.
                    textSticker.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(textSticker.isControlItemsShown()==true)
                            {
                                textSticker.setControlItemsHidden(true);
                            }else
                            {
                                int i =0;
                                for(i=0;i<textViews.size();i++)
                                {
                                    TextStickerView anotherTextView = textViews.get(i);
                                    if(anotherTextView.getId()==v.getId())
                                    {
                                        anotherTextView.setControlItemsHidden(false);
                                        anotherTextView.bringToFront();
                                    }
                                    else
                                    {
                                        anotherTextView.setControlItemsHidden(true);
                                    }
                                }
                                for(i=0;i<stickerViews.size();i++)
                                {
                                    StickerView tempElement = stickerViews.get(i);
                                    if(tempElement != null)
                                    {
                                        tempElement.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    textLayout.addView(textSticker);
                    // Adding the text also resets the panels to closed, matching what onPause and
                    // onResume do, because returning from the text editor leaves the cards in that
                    // state.
                    cardUnselect1.setVisibility(View.VISIBLE);
                    cardUnselect2.setVisibility(View.VISIBLE);
                    cardUnselect3.setVisibility(View.VISIBLE);
                    cardUnselect4.setVisibility(View.VISIBLE);
                    backgroundCards.clear();
                    backgroundItems.clear();
                    overlayCards.clear();
                    overlayItems.clear();
                    stickerCards.clear();
                    stickerItems.clear();
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.GONE);
                }
            }
            else if(requestCode==10)
            {
                if (resultCode == RESULT_OK) {
                    // The "ImageUri" extra is parsed and shown directly; the old drawable is
                    // cleared first.
                    Uri imagePath = Uri.parse(data.getStringExtra("ImageUri"));
                    blurImage.setImageDrawable(null);
                    blurImage.setImageURI(imagePath);
                }
            }
            else if(requestCode==11)
            {
                if (resultCode == RESULT_OK) {
                    // getPath turns the returned URI into a file path, which is then copied over
                    // the slot's working file so later edits and blurs start from the edited
                    // version before the slot is reloaded.
                    String editedImagePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File sourceFile = new File(editedImagePath);
                    String targetPath = savedImagePaths[0];
                    File destinationFile = new File(targetPath);
                    try {
                        FileUtils.copyFile(sourceFile, destinationFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    image1.setImage(ImageSource.uri(savedImagePaths[0]));
                }
            }
            else if(requestCode==12)
            {
                if (resultCode == RESULT_OK) {
                    String editedImagePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File sourceFile = new File(editedImagePath);
                    String targetPath = savedImagePaths[1];
                    File destinationFile = new File(targetPath);
                    try {
                        FileUtils.copyFile(sourceFile, destinationFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    image2.setImage(ImageSource.uri(savedImagePaths[1]));
                }
            }
            else if(requestCode==13)
            {
                if (resultCode == RESULT_OK) {
                    String editedImagePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File sourceFile = new File(editedImagePath);
                    String targetPath = savedImagePaths[2];
                    File destinationFile = new File(targetPath);
                    try {
                        FileUtils.copyFile(sourceFile, destinationFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    image3.setImage(ImageSource.uri(savedImagePaths[2]));
                }
            }

        }
    }

    /**
     * While isSaved is false, back opens a warning dialog instead of leaving: Save captures and
     * writes the collage as saveCollage does, then turns the same dialog into a success prompt;
     * Exit finishes the activity. super.onBackPressed is never called here, so back alone does not
     * close the screen.
     */
    @Override
    public void onBackPressed() {
        if(isSaved==false)
        {
            new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            int i=0;
                            for(i=0;i<stickerViews.size();i++)
                            {
                                StickerView tempElement = stickerViews.get(i);
                                if(tempElement != null)
                                {
                                    tempElement.setControlItemsHidden(true);
                                }
                            }

                            for(i=0;i<textViews.size();i++)
                            {
                                TextStickerView tempElement = textViews.get(i);
                                if(tempElement != null)
                                {
                                    tempElement.setControlItemsHidden(true);
                                }
                            }
                            // Handles are hidden first for the same reason as in saveCollage, so
                            // the capture shows only the collage.
                            Bitmap bitmap = captureView(captureLayout);

                            Date date=new Date() ;
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            final String imagePath = new StringBuilder(Environment.getExternalStorageDirectory() + "/PIPCollage/").append(dateFormat.format(date)).append(".jpeg").toString();
                            new File(imagePath).getParentFile().mkdir();

                            FileOutputStream output = null;
                            try {
                                output = new FileOutputStream(imagePath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG,100,output);
                            try {
                                output.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(imagePath);
                            Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScan.setData(Uri.fromFile(file));
                            sendBroadcast(mediaScan);
                            Toast.makeText(getApplicationContext(),"Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                            // The open dialog is reused: its texts and buttons change and
                            // changeAlertType switches it to the success style. Share opens
                            // ShareActivitySingle with the saved path and finishes; Not now just
                            // finishes.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog shareDialog) {
                                            sDialog.cancel();
                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            intent.putExtra("ImagePath",imagePath);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog laterDialog) {
                                            finish();
                                            runBaseAction();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog exitDialog) {
                            finish();
                            runBaseAction();
                        }
                    })
                    .show();
        }
    }

    /**
     * Order matters here: window features must be requested before the content view is set,
     * findViews must follow setContentView, and CopyImagesTask must be created after findViews
     * because its field initialisers read the slot and placeholder views at construction.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The "Position" extra picks the frame layout; the same extra is read again below to hide
        // the background layout and choose the slot menu.
        setContentView(frameLayouts[getIntent().getIntExtra("Position", 0)]);

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Photo Collage");
        initBase();
        runBaseAction();
        prepareBase();
        findViews();
        setupListeners();
        imagePaths = getIntent().getStringArrayExtra("Path");
        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
        // The background layer starts with the default background drawable until the user picks
        // another.
        backgroundBlurLayer.setImageResource(CollageResources.defaultBackground);

        // Layout 0 has no background panel, so its background layout is hidden.
        if(getIntent().getIntExtra("Position", 0)==0)
        {
            backgroundLayout.setVisibility(View.GONE);
        }

        // showBlurOption decides which long-press menu each slot opens: showImageOptions for every
        // layout except 0, showImageOptionsWithoutBlur for layout 0.
        if(getIntent().getIntExtra("Position", 0)==0)
        {
            showBlurOption=false;
        }
        else
        {
            showBlurOption=true;
        }
        // Starts the copy of the incoming photos off the main thread; the empty Void array is the
        // params array that doInBackground receives.
        new CopyImagesTask().execute(new Void[0]);
        // Assigned after the task starts, but read only when a picker returns after a user tap, by
        // which time they are set.
        pickRequestCode1 = 1000;
        pickRequestCode2 = 2000;
        pickRequestCode3 = 3000;
        // Both picker callbacks write into this list, so it has to exist before any picker can
        // return.
        selectedPhotos = new ArrayList<>();
        selectedPhotos.clear();
        // All select cards start hidden, so no panel is open at start.
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
        // The theme and function configs are built once and shared by every CoreConfig built later
        // in this class.
        themeConfig = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();
        imageLoader = new GalleryImageLoader();
        scrollListener = new GalleryScrollListener(false, true);
        galleryFunctionConfig = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .build();
        // anim_jump is loaded four times so each panel has its own Animation object.
        stickerAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        cardAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        backgroundAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        overlayAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // The placeholders open the gallery for their own slot, using the same request codes as
        // the Change entry of the slot menu.
        selectImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(galleryFunctionConfig)
                        .setPauseOnScrollListener(new GalleryScrollListener(false,true))
                        .build();
                GalleryFinal.init(galleryConfig);
                GalleryFinal.openGallerySingle(pickRequestCode1, galleryFunctionConfig, photoCallback);
            }
        });

        selectImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(galleryFunctionConfig)
                        .setPauseOnScrollListener(new GalleryScrollListener(false,true))
                        .build();
                GalleryFinal.init(galleryConfig);
                GalleryFinal.openGallerySingle(pickRequestCode2, galleryFunctionConfig, photoCallback);
            }
        });
        selectImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(galleryFunctionConfig)
                        .setPauseOnScrollListener(new GalleryScrollListener(false,true))
                        .build();
                GalleryFinal.init(galleryConfig);
                GalleryFinal.openGallerySingle(pickRequestCode3, galleryFunctionConfig, photoCallback);
            }
        });

        // One gesture detector per slot turns a long press into that slot's menu, with
        // showBlurOption choosing which menu.
        final GestureDetector detector0 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public void onLongPress(MotionEvent e) {
                if(showBlurOption)
                {
                    showImageOptions(0);
                }
                else
                {
                    showImageOptionsWithoutBlur(0);
                }
            }
        });

        final GestureDetector detector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public void onLongPress(MotionEvent e) {
                if(showBlurOption)
                {
                    showImageOptions(1);
                }
                else
                {
                    showImageOptionsWithoutBlur(1);
                }
            }
        });

        final GestureDetector detector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public void onLongPress(MotionEvent e) {
                if(showBlurOption)
                {
                    showImageOptions(2);
                }
                else
                {
                    showImageOptionsWithoutBlur(2);
                }
            }
        });

        // The touch listener returns the detector's result, so any event the detector does not
        // consume still reaches the slot's own pan and zoom handling.
        image1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector0.onTouchEvent(event);
            }
        });

        image2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector1.onTouchEvent(event);
            }
        });

        image3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector2.onTouchEvent(event);
            }
        });
        // A view keeps a single click listener, so this one replaces the listener set in
        // setupListeners; the body is the same.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardSelect1.getVisibility()==View.VISIBLE){
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showBackgroundCategories();
                }
                else if(cardSelect2.getVisibility()==View.VISIBLE){
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showOverlayCategories();
                }else if(cardSelect3.getVisibility()==View.VISIBLE){
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showStickerCategories();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * The save item runs saveCollage and returns false; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save) {
            saveCollage();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    // Copies the chosen photos into the temp folder, then shows them in the frame
    public class CopyImagesTask extends AsyncTask {
        /**
         * These arrays are filled when the task is constructed, so they hold whatever view
         * references existed at that moment; that is why onCreate creates the task after
         * findViews.
         */
        SubsamplingScaleImageView[] imageViews = {
                image1,
                image2,
                image3
        };
        ImageView[] selectViews = {
                selectImage1,
                selectImage2,
                selectImage3
        };
        /**
         * Runs on the background thread and copies each incoming photo over the working file with
         * the same index. A failed copy is only logged; the slot still loads from
         * savedImagePaths[i] afterwards.
         */
        protected Void copyImages(Void... params) {
            for(int i=0;i<imagePaths.length;i++)
            {
                String sourceFilePath = imagePaths[i];
                File sourceFile = new File(sourceFilePath);
                String destinationFilePath = savedImagePaths[i];
                File destinationFile = new File(destinationFilePath);
                try {
                    FileUtils.copyFile(sourceFile,destinationFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after copyImages. Slots with no incoming path keep their
         * placeholder visible. Only the view of the last filled slot gets a listener, and its onImageLoaded()
         * callback is what hides the processing overlay started in onPreExecute. With two paths
         * that is index 1. With an empty "Path" array no listener is set and the overlay stays up.
         */
        protected void showLoadedImages(Void result) {
            super.onPostExecute(result);
            for(int i=0;i<selectViews.length;i++)
            {
                // Index i is filled only if an incoming path exists for it; for example two paths
                // fill indexes 0 and 1 and leave slot 3 on its placeholder.
                if(i<imagePaths.length)
                {
                    imageViews[i].setImage(ImageSource.uri(savedImagePaths[i]));
                    imageViews[i].setVisibility(View.VISIBLE);
                    selectViews[i].setVisibility(View.GONE);
                    if(i==imagePaths.length-1)
                    {
                        imageViews[i].setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            @Override
                            public void onImageLoaded() {
                                // Clearing the gear animations and hiding the overlay here, not in
                                // onPostExecute, keeps the busy screen up until the last slot's
                                // image has actually loaded.
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLayout.setVisibility(View.GONE);
                                runBaseAction();
                            }

                            @Override
                            public void onImageLoadError(Exception e) {

                            }

                            @Override
                            public void onTileLoadError(Exception e) {

                            }
                        });
                    }
                }
            }

        }

        /**
         * The cast works because execute received the Void[0] array itself as its params array;
         * calling execute with no arguments would pass an Object array and the cast would throw
         * ClassCastException.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return copyImages((Void[])params);
        }

        /**
         * Runs on the main thread after the copy and hands the null result to showLoadedImages.
         */
        @Override
        protected void onPostExecute(Object result) {
            showLoadedImages((Void)result);
        }

        /**
         * Runs on the main thread before the copy starts: the busy overlay is shown and the two
         * gears spin in opposite directions until the last slot image loads.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLayout.setVisibility(View.VISIBLE);
            Animation animationClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation animationAntiClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(animationClockwise);
            smallGear.startAnimation(animationAntiClockwise);
        }
    }

    /**
     * Leaving the screen, including when the text editor, filter screen or a picker opens, closes
     * every panel, clears all card and category lists and hides both grids and the back button.
     */
    @Override
    protected void onPause() {
        Log.i("ON_PAUSE", "CALLED-------------------------");
        cardUnselect1.setVisibility(View.VISIBLE);
        cardUnselect2.setVisibility(View.VISIBLE);
        cardUnselect3.setVisibility(View.VISIBLE);
        cardUnselect4.setVisibility(View.VISIBLE);
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
        backgroundCards.clear();
        backgroundItems.clear();
        overlayCards.clear();
        overlayItems.clear();
        stickerCards.clear();
        stickerItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Applies the same reset on return, so the screen comes back with all panels closed whatever
     * was open before it was left.
     */
    @Override
    protected void onResume() {
        cardUnselect1.setVisibility(View.VISIBLE);
        cardUnselect2.setVisibility(View.VISIBLE);
        cardUnselect3.setVisibility(View.VISIBLE);
        cardUnselect4.setVisibility(View.VISIBLE);
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
        backgroundCards.clear();
        backgroundItems.clear();
        overlayCards.clear();
        overlayItems.clear();
        stickerCards.clear();
        stickerItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onResume();
    }
}
