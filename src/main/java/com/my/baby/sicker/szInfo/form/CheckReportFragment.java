/*
 * Shows and edits the check-report photos for fourteen report categories, grouped under a male and
 * a female section that can be collapsed. onCreateView reads the host activity's record, binds the
 * views, and fills each category's container from the saved comma-joined paths. A tap on a
 * category button stores that container in currentContainer and opens the image chooser.
 * onActivityResult resolves the chosen file and rejects small ones; handleImageUri uploads it,
 * appends the returned path to reportPaths and posts every category to the server. The thumbnail
 * is added only after that post succeeds, and a long press removes the path and posts the updated
 * set.
 */
package com.my.baby.sicker.szInfo.form;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.models.JsonModel;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.dorrevia.frame.utils.ShowImageUtil;
import com.bumptech.glide.Glide;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.szInfo.ReproductionInFoActivity;
import com.my.baby.sicker.szInfo.cache.CheckFormHelper;
import com.my.baby.sicker.szInfo.model.CheckReport;
import com.melnoTix.util.ImagePickerUtil;
import com.melnoTix.view.MessageDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

//检查报告界面
public class CheckReportFragment extends Fragment implements View.OnClickListener {
	/**
	 * Inflated once per onCreateView and returned to the framework.
	 */
	private View rootView;// 缓存Fragment view

	/**
	 * Header row, body and arrow of the male section; the female trio below works the same way and
	 * is passed to CheckFormHelper.toggleExpand.
	 */
	private RelativeLayout maleTitleBar;
	private LinearLayout maleTitleLayout;
	private ImageView maleTitleImage;
	private RelativeLayout femaleTitleBar;
	private LinearLayout femaleTitleLayout;
	private ImageView femaleTitleImage;

	/**
	 * Each button/container pair is one report category: the button opens the chooser and the
	 * container holds that category's thumbnails, at most four of them.
	 */
	private ImageView aberrationButton;
	private LinearLayout aberrationContainer;//畸形率报告
	private ImageView semenRoutineButton;
	private LinearLayout semenRoutineContainer;//精液常规检验报告
	private ImageView spermMorphologyButton;
	private LinearLayout spermMorphologyContainer;//精子形态学检验报告
	private ImageView spermDnaButton;
	private LinearLayout spermDnaContainer;//精子DNA碎片化报告
	private ImageView husbandOtherButton;
	private LinearLayout husbandOtherContainer;//丈夫其他报告
	private ImageView ultrasoundButton;
	private LinearLayout ultrasoundContainer;//B超检查报告
	private ImageView endocrineBasisButton;
	private LinearLayout endocrineBasisContainer;//内分泌基础化验单
	private ImageView iodizedOilButton;
	private LinearLayout iodizedOilContainer;//碘油造影报告
	private ImageView gynecologicalButton;
	private LinearLayout gynecologicalContainer;//妇科检查报告
	private ImageView ovulationButton;
	private LinearLayout ovulationContainer;//排卵监测报告
	private ImageView uteroscopeButton;
	private LinearLayout uteroscopeContainer;//腹腔镜检查盆腔镜报告
	private ImageView biochemistryButton;
	private LinearLayout biochemistryContainer;//生化检查报告
	private ImageView operationButton;
	private LinearLayout operationContainer;//手术单
	private ImageView otherButton;
	private LinearLayout otherContainer;//其他相关报告

	/**
	 * Host activity; its firstLaunch flag decides whether this screen can be edited, and its
	 * totalInfo supplies the saved report.
	 */
	private ReproductionInFoActivity activity;
	private CheckReport checkReport;
	/**
	 * Sent as the ownerId parameter with every save and delete request.
	 */
	private String ownerId;//操作所属的ownerId

	/**
	 * Category that the next picked or restored image is added to; onClick sets it before the
	 * chooser opens and showReportImages sets it before restoring thumbnails.
	 */
	private LinearLayout currentContainer;//当前操作的容器
	/**
	 * Scaled copy of the last picked image, kept only while it is uploaded.
	 */
	private Bitmap bitmap;

	/**
	 * Maps each category container to the stored paths of its images joined with commas, such as
	 * "p1,p2"; buildReportParams sends these strings, so every add or delete must update this map
	 * before a request is built.
	 */
	private Map<LinearLayout,String> reportPaths = new HashMap<LinearLayout,String>();//各个容器的相应路径

	/**
	 * File behind the latest picked image; the branch that resolves the URI sets it, and
	 * onActivityResult reads its length for the size check.
	 */
	File photoFile = null;

	/**
	 * Attached to each thumbnail so a later delete knows the stored path, the category container
	 * and the inflated row to remove, whatever currentContainer holds by then.
	 */
	class ReportImageTag{
		String imagePath;
		LinearLayout container;
		View view;

		public ReportImageTag(String imagePath, LinearLayout container,
				View view) {
			super();
			this.imagePath = imagePath;
			this.container = container;
			this.view = view;
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.szinfo_fragment_checkreport, container,
				false);

		// Must run before bindViews and the firstLaunch check below, because both use the activity
		// field it sets.
		loadActivityData();//获取activity数据

		bindViews(rootView);

		// Category buttons get listeners only in edit mode, so in read-only mode they do nothing
		// when tapped; the title bars below stay foldable in both modes.
		if (activity.firstLaunch) {
			bindClickListeners();
		}

		bindTitleClickListeners();

		// Runs after bindViews, so the "" seeds in reportPaths are already in place and get
		// replaced here by the saved values.
		fillReports();

		return rootView;
	}

	private void loadActivityData(){
		activity = (ReproductionInFoActivity)getActivity();
		ownerId = activity.ownerId;

		if(activity.totalInfo != null){
			checkReport = activity.totalInfo.getCheckReport();
		}
	}

	/**
	 * Builds each category's thumbnails from two parallel lists in the saved record: the
	 * displayable image paths and the stored report paths.
	 */
	private void fillReports(){//给页面填充报告图片
		if(checkReport != null){
			showReportImages(checkReport.getAberrationRateReportPath(), aberrationContainer, checkReport.getAberrationRateReport());
			showReportImages(checkReport.getSemenRoutineInspectionReportPath(), semenRoutineContainer, checkReport.getSemenRoutineInspectionReport());
			showReportImages(checkReport.getSpermMorphologyInspectionReportPath(), spermMorphologyContainer, checkReport.getSpermMorphologyInspectionReport());
			showReportImages(checkReport.getSpermDNAFragmentationReportPath(), spermDnaContainer, checkReport.getSpermDNAFragmentationReport());
			showReportImages(checkReport.getHusbandBridegroomOtherReportPath(), husbandOtherContainer, checkReport.getHusbandBridegroomOtherReport());
			showReportImages(checkReport.getUltrasoundExaminationReportPath(), ultrasoundContainer, checkReport.getUltrasoundExaminationReport());
			showReportImages(checkReport.getEndocrineBasisReportPath(), endocrineBasisContainer, checkReport.getEndocrineBasisReport());
			showReportImages(checkReport.getIodizedOilImagingReportPath(), iodizedOilContainer, checkReport.getIodizedOilImagingReport());
			showReportImages(checkReport.getGynecologicalExaminationReportPath(), gynecologicalContainer, checkReport.getGynecologicalExaminationReport());
			showReportImages(checkReport.getOvulationDetectionReportPath(), ovulationContainer, checkReport.getOvulationDetectionReport());
			showReportImages(checkReport.getUteroscopeReportPath(), uteroscopeContainer, checkReport.getUteroscopeReport());
			showReportImages(checkReport.getBiochemistryPath(), biochemistryContainer, checkReport.getBiochemistry());
			showReportImages(checkReport.getOperationReportPath(), operationContainer, checkReport.getOperationReport());
			showReportImages(checkReport.getOtherPath(), otherContainer, checkReport.getOther());
		}
		else if(activity.totalInfo != null){
			activity.totalInfo.setCheckReport("");
		}
	}

	/**
	 * imgPaths entry i is shown and reportPath entry i is kept in its tag, so both lists must have
	 * the same length and order; for example "u1,u2" with "p1,p2" gives thumbnail u1 tagged p1 and
	 * thumbnail u2 tagged p2.
	 */
	public void showReportImages(String imgPaths, LinearLayout layout, String reportPath){
		// The stored value is recorded even when there are no images, so later requests resend it
		// unchanged.
		reportPaths.put(layout, reportPath);
		if(!StringUtils.isEmpty(imgPaths)){
			// addImageView appends to currentContainer, so it is pointed at this category before
			// the loop.
			currentContainer = layout;
			String[] imgs = imgPaths.split(",");
			String[] reportPathArr = reportPath.split(",");
			for(int i=0;i<(imgs.length);i++){
				addImageView(imgs[i],reportPathArr[i]);
			}
		}
	}

	// 将单个图片添加到容器中
	private void addImageView(final String imagePath, String reportPath) {
		// Inflates one thumbnail row; Glide loads the image from the URL built by ImageUrlUtil,
		// and a tap opens the full image.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.new_operation_photo_view, null);
		final ImageView imageView = (ImageView) view.findViewById(R.id.iv);
		Glide.with(this).load(ImageUrlUtil.getImageUrl(imagePath))
		.placeholder(R.drawable.default_pic).into(imageView);
		imageView.setOnClickListener(ShowImageUtil.launcherForUrl(getActivity(), imagePath));

		TextView deleteView = (TextView) view.findViewById(R.id.tv_detele);
		// In read-only mode the delete label is hidden and no long-press handler is attached
		// below, so images cannot be removed.
		if(!(activity.firstLaunch)){
			deleteView.setVisibility(View.INVISIBLE);
		}
		deleteView.setTag(view);
		// The container is captured here because currentContainer changes on the next category tap
		// or restore.
		ReportImageTag tag = new ReportImageTag(reportPath, currentContainer, view);
		imageView.setTag(tag);

		if (activity.firstLaunch) {
				imageView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View imagev) {
						// The long-pressed ImageView is passed in, and its ReportImageTag tells
						// the dialog what to delete.
						confirmDeleteImage(imagev);
						return false;
					}
				});
		}
		currentContainer.addView(view);
		// Containers are shown as soon as they hold at least one image; confirmDeleteImage sets
		// them back to GONE when the last one is removed.
		currentContainer.setVisibility(View.VISIBLE);
	}

	// 绑定监听
	private void bindClickListeners() {
		semenRoutineButton.setOnClickListener(this);
		spermMorphologyButton.setOnClickListener(this);
        spermDnaButton.setOnClickListener(this);
        husbandOtherButton.setOnClickListener(this);

        aberrationButton.setOnClickListener(this);

        ovulationButton.setOnClickListener(this);

        ultrasoundButton.setOnClickListener(this);
        endocrineBasisButton.setOnClickListener(this);
        
        gynecologicalButton.setOnClickListener(this);
        iodizedOilButton.setOnClickListener(this);
        
        uteroscopeButton.setOnClickListener(this);
        biochemistryButton.setOnClickListener(this);
        operationButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
	}

	private void bindTitleClickListeners(){
		maleTitleBar.setOnClickListener(this);
		femaleTitleBar.setOnClickListener(this);
	}

	// 绑定View
	private void bindViews(View root) {
		maleTitleBar = (RelativeLayout) root.findViewById(R.id.rl_nanfangjiancha_title);
		maleTitleLayout = (LinearLayout) root.findViewById(R.id.ll_nanfangjiancha_title);
		maleTitleImage = (ImageView) root.findViewById(R.id.img_nanfangjiancha_title);
		semenRoutineButton = (ImageView) root.findViewById(R.id.img_nf_jingyechanggui);
		semenRoutineContainer = (LinearLayout) root.findViewById(R.id.ll_nf_jingyechanggui_imgs);
		reportPaths.put(semenRoutineContainer, "");
		spermMorphologyButton=(ImageView)root.findViewById(R.id.img_nf_jingyexingtaixue);
		spermMorphologyContainer=(LinearLayout)root.findViewById(R.id.ll_nf_jingyexingtaixue_imgs);
		reportPaths.put(spermMorphologyContainer, "");
		spermDnaButton=(ImageView)root.findViewById(R.id.img_nf_jingyeDNAsuipianhua);
		spermDnaContainer=(LinearLayout)root.findViewById(R.id.ll_nf_jingyeDNAsuipianhua_imgs);
		reportPaths.put(spermDnaContainer, "");
		husbandOtherButton=(ImageView)root.findViewById(R.id.img_nf_qita);
		husbandOtherContainer=(LinearLayout)root.findViewById(R.id.ll_nf_qita_imgs);
		reportPaths.put(husbandOtherContainer, "");


		femaleTitleBar = (RelativeLayout) root.findViewById(R.id.rl_nvfangjiancha_title);
		femaleTitleLayout = (LinearLayout) root.findViewById(R.id.ll_nvfangjiancha_title);
		femaleTitleImage = (ImageView) root.findViewById(R.id.img_nvfangjiancha_title);
		ultrasoundButton=(ImageView)root.findViewById(R.id.img_bchao);
		ultrasoundContainer=(LinearLayout)root.findViewById(R.id.ll_bchao_imgs);
		reportPaths.put(ultrasoundContainer, "");
		endocrineBasisButton=(ImageView)root.findViewById(R.id.img_jichu);
		endocrineBasisContainer=(LinearLayout)root.findViewById(R.id.ll_jichu_imgs);
		reportPaths.put(endocrineBasisContainer, "");
		iodizedOilButton=(ImageView)root.findViewById(R.id.img_dianyou);
		iodizedOilContainer=(LinearLayout)root.findViewById(R.id.ll_dianyou_imgs);
		reportPaths.put(iodizedOilContainer, "");
		gynecologicalButton=(ImageView)root.findViewById(R.id.img_fuke);
		gynecologicalContainer=(LinearLayout)root.findViewById(R.id.ll_fuke_imgs);
		reportPaths.put(gynecologicalContainer, "");
		ovulationButton=(ImageView)root.findViewById(R.id.img_pailuan);
		ovulationContainer=(LinearLayout)root.findViewById(R.id.ll_pailuan_imgs);
		reportPaths.put(ovulationContainer, "");
		uteroscopeButton=(ImageView)root.findViewById(R.id.img_fugong);
		uteroscopeContainer=(LinearLayout)root.findViewById(R.id.ll_fugong_imgs);
		reportPaths.put(uteroscopeContainer, "");
		biochemistryButton=(ImageView)root.findViewById(R.id.img_shenghua);
		biochemistryContainer=(LinearLayout)root.findViewById(R.id.ll_shenghua_imgs);
		reportPaths.put(biochemistryContainer, "");
		operationButton=(ImageView)root.findViewById(R.id.img_shoushu);
		operationContainer=(LinearLayout)root.findViewById(R.id.ll_shoushu_imgs);
		reportPaths.put(operationContainer, "");
		otherButton=(ImageView)root.findViewById(R.id.img_qita);
		otherContainer=(LinearLayout)root.findViewById(R.id.ll_qita_imgs);
		reportPaths.put(otherContainer, "");

		aberrationButton=(ImageView)root.findViewById(R.id.img_jixinglv);
		aberrationContainer=(LinearLayout)root.findViewById(R.id.ll_jixinglv_imgs);
		reportPaths.put(aberrationContainer, "");

		// Each section's expanded state is toggled once at bind time; each tap on a title bar
		// toggles it again in onClick.
		CheckFormHelper.toggleExpand(maleTitleImage, maleTitleLayout);
		CheckFormHelper.toggleExpand(femaleTitleImage, femaleTitleLayout);
	}

	@Override
	public void onClick(View v) {
		// Every category branch works the same way: with four or more thumbnails it shows a toast
		// and stops; otherwise it remembers the container so the upload result goes to this
		// category, then opens the chooser.
		if(v == semenRoutineButton){
				if (semenRoutineContainer.getChildCount() >= 4) {
					showToast("最多添加4张照片");
				} else {
					currentContainer = semenRoutineContainer;
					ImagePickerUtil.showChooserFromFragment(this);
				}
			return;
		}
		if(v == spermMorphologyButton){
			if (spermMorphologyContainer.getChildCount() >= 4) {
				showToast("最多添加4张照片");
			} else {
				currentContainer = spermMorphologyContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}
		if(v==spermDnaButton){
			if (spermDnaContainer.getChildCount() >= 4) {
				showToast("最多添加4张照片");
			} else {
				currentContainer = spermDnaContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}

		if(v==husbandOtherButton){
			if (husbandOtherContainer.getChildCount() >= 4) {
				showToast("最多添加4张照片");
			} else {
				currentContainer = husbandOtherContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}


		if(v == aberrationButton){
				if (aberrationContainer.getChildCount() >= 4) {
					showToast("最多添加4张照片");
				} else {
					currentContainer = aberrationContainer;
					ImagePickerUtil.showChooserFromFragment(this);
				}
			return;
		}


		if(v==ovulationButton){
			if (ovulationContainer.getChildCount() >= 4) {
				showToast("最多添加4张照片");
			} else {
				currentContainer = ovulationContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}


		if(v==ultrasoundButton){
			if (ultrasoundContainer.getChildCount() >= 4) {
				showToast("最多添加4张照片");
			} else {
				currentContainer = ultrasoundContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}
		if(v==endocrineBasisButton){
			if (endocrineBasisContainer.getChildCount() >= 4) {
				showToast("最多添加4张照片");
			} else {
				currentContainer = endocrineBasisContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}
		if(v==gynecologicalButton){
			if(gynecologicalContainer.getChildCount()>=4){
				showToast("最多添加4张照片");
			}else{
				currentContainer = gynecologicalContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}
		if(v==iodizedOilButton){
			if(iodizedOilContainer.getChildCount()>=4){
				showToast("最多添加4张照片");
			}else{
				currentContainer = iodizedOilContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}
		if(v==uteroscopeButton){
			if(uteroscopeContainer.getChildCount()>=4){
				showToast("最多添加4张照片");
			}else{
				currentContainer = uteroscopeContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}
		if(v==biochemistryButton){
			if(biochemistryContainer.getChildCount()>=4){
				showToast("最多添加4张照片");
			}else{
				currentContainer = biochemistryContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}
		if(v==otherButton){
			if(otherContainer.getChildCount()>=4){
				showToast("最多添加4张照片");
			}else{
				currentContainer = otherContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}
		if(v==operationButton){
			if(operationContainer.getChildCount()>=4){
				showToast("最多添加4张照片");
			}else{
				currentContainer = operationContainer;
				ImagePickerUtil.showChooserFromFragment(this);
			}
			return;
		}
		
		// The title bars reach this point only because every category branch above returns early.
		if(v == maleTitleBar){
			CheckFormHelper.toggleExpand(maleTitleImage, maleTitleLayout);
		}
		
		if(v == femaleTitleBar){
			CheckFormHelper.toggleExpand(femaleTitleImage, femaleTitleLayout);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Activity act = getActivity();

		try {
			// Cancelled or failed picks are ignored without a message.
			if (resultCode == act.RESULT_OK) {
				Uri uri = null;

				// Request 1 takes the file that ImagePickerUtil.currentPhotoPath points to; a
				// blank path aborts with a toast.
				if (requestCode == 1) {
					if (StringUtils.isBlank(ImagePickerUtil.currentPhotoPath)) {
						showToast("上传出错,请清理内存..");
						activity.selectTab(2);
						return;
					}

					photoFile = new File(ImagePickerUtil.currentPhotoPath);
					uri = Uri.fromFile(photoFile);

					activity.selectTab(2);

				} else if (requestCode == 2) {

					// From KitKat on, the returned URI may be a document URI, so
					// getImageUriFromIntent resolves it to a file; older versions look up the DATA
					// column of the returned URI directly.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//版本判断
						uri = getImageUriFromIntent(data);
					}else{
						String[] proj = {MediaStore.Images.Media.DATA};
				        Cursor cursor = getActivity().managedQuery(data.getData(),
				                proj, null, null, null);
				        //获得用户选择的图片的索引值
				        int column_index = cursor
				        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				        //将光标移至开头 ，这个很重要，不小心很容易引起越界
				        cursor.moveToFirst();
				        //最后根据索引值获取图片路径
				      String path = cursor.getString(column_index);
				      photoFile = new File(path);
					  uri= Uri.fromFile(photoFile);
					}

				}

				// A null URI, meaning nothing could be resolved, ends here quietly; otherwise
				// photoFile must already point at the picked file for the length check.
				if (uri != null) {
                    // Files smaller than 1,048,576 bytes (1 MiB) are refused with a toast asking
                    // for a clearer picture; for example, a 600 KB photo is never uploaded.
                    if (photoFile.length() < 1048576L) {
                        showToast("为了让医生更准确的分析您的情况,请上传更清晰的图片!");
                    } else {
                        Log.e("xxx", "uri: " + uri);

                        handleImageUri(uri);
                    }

				}
			}
		} catch (Exception e) {
			showToast("图片异常");
			activity.selectTab(2);
			e.printStackTrace();
		}
	}

	/**
	 * The path is appended to currentContainer's entry before saveReport runs, because saveReport
	 * builds its request from reportPaths and must include the new image.
	 */
	public void handleImageUri(Uri uri) {
		bitmap = ImagePickerUtil.loadScaledBitmap(uri);
		
		RequestModel.getInstance().uploadBitmap(bitmap, getActivity(), new RequestModel.RequestCallback() {
			
			@Override
			public void onUploaded(String path, String imagePathUrl) {
				appendImagePath(path);
				
				saveReport(imagePathUrl,path);
			}
			
			@Override
			public void onError(Exception e) {
				Toast.makeText(getActivity(), "保存失败,请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
	}


	/**
	 * Sends the whole current set of paths after an entry has already been removed from
	 * reportPaths; the thumbnail has already been removed by the caller, whatever the response.
	 */
	public void deleteReport(){
		HttpParams params = buildReportParams();

		new HttpRequest(params, getActivity(), JsonModel.class, ResponseType.JSON).setShowDialog(true).
		setLoadingMessage("正在保存数据").setCancelOnTouchOutside(false).executeAsync(new ResultCallback() {
			@Override
			public void onSuccess(Object obj) {
				if(obj != null){
					Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Exception e) {
				Toast.makeText(getActivity(), "删除失败,请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * url is what the thumbnail displays and reportPath is what its tag stores for a later delete;
	 * the thumbnail appears only when the server returns a non-null result.
	 */
	public void saveReport(final String url,final String reportPath){
		HttpParams params = buildReportParams();

		new HttpRequest(params, getActivity(), JsonModel.class, ResponseType.JSON).setShowDialog(true).
		setLoadingMessage("正在保存数据").setCancelOnTouchOutside(false).executeAsync(new ResultCallback() {
			@Override
			public void onSuccess(Object obj) {
				if(obj != null){
					addImageView(url,reportPath);
					Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();

				}
			}

			@Override
			public void onError(Exception e) {
				Toast.makeText(getActivity(), "保存失败,请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Every request carries all fourteen categories as reportPaths holds them at call time,
	 * together with the user, role and ownerId, so adding or deleting one image resends every
	 * category.
	 */
	private HttpParams buildReportParams(){
		HttpParams params = new HttpParams();
		params.setUrl("http://www.clinic.example/OscInterface/checkReport/createOrUpdate.action?entranceType=APP");
		params.addParam("createOrUpdateUserId", CheckFormHelper.getUserId());
		params.addParam("createOrUpdateRole", CheckFormHelper.defaultRole);
		params.addParam("ownerId", ownerId);
		params.addParam("aberrationRateReport", reportPaths.get(aberrationContainer));//畸形率报告
		params.addParam("semenRoutineInspectionReport", reportPaths.get(semenRoutineContainer));//精液常规检验报告
		params.addParam("spermMorphologyInspectionReport",reportPaths.get(spermMorphologyContainer));//精子形态学检验报告
		params.addParam("spermDNAFragmentationReport", reportPaths.get(spermDnaContainer));//精子DNA碎片报告
		params.addParam("husbandBridegroomOtherReport", reportPaths.get(husbandOtherContainer));//丈夫其他报告
		params.addParam("ultrasoundExaminationReport", reportPaths.get(ultrasoundContainer));//B超检查报告
		params.addParam("endocrineBasisReport", reportPaths.get(endocrineBasisContainer));//内分泌基础化验单
		params.addParam("iodizedOilImagingReport", reportPaths.get(iodizedOilContainer));//碘油造影报告
		params.addParam("gynecologicalExaminationReport", reportPaths.get(gynecologicalContainer));//妇科检查报告
		params.addParam("ovulationDetectionReport", reportPaths.get(ovulationContainer));//排卵监测报告
		params.addParam("uteroscopeReport",reportPaths.get(uteroscopeContainer));//腹腔镜检查
		params.addParam("biochemistry",reportPaths.get(biochemistryContainer));//生化检查
		params.addParam("operationReport",reportPaths.get(operationContainer));//手术单
		params.addParam("other", reportPaths.get(otherContainer));//其他相关报告
		return params;
	}

	/**
	 * Joins with a comma unless the entry is empty: "" plus "p3" gives "p3", and "p1,p2" plus "p3"
	 * gives "p1,p2,p3".
	 */
	private void appendImagePath(String path){
		String existingPaths = reportPaths.get(currentContainer);
		if(StringUtils.isEmpty(existingPaths)){
			reportPaths.put(currentContainer, path);
		}
		else{
			reportPaths.put(currentContainer, existingPaths + "," + path);
		}
	}


	/**
	 * Returns existingPaths without every entry whose trimmed value matches removingPath, joined
	 * with commas: "a,b,c" minus "b" gives "a,c", and an entry that equals removingPath alone
	 * gives "".
	 */
	public String removePathEntry(String existingPaths, String removingPath){
		String paths = "";

		if(existingPaths.equals(removingPath)){
			return paths;
		}

		String[] pathArrs = existingPaths.split(",");//以前的path
		boolean hasPath = existingPaths.contains(removingPath);

		if(hasPath){
			for(int i=0;i<pathArrs.length;i++){
				if (!pathArrs[i].trim().equals(removingPath.trim())) {
					paths = paths == "" ? paths + pathArrs[i] : paths + ","+ pathArrs[i];//本次提交的字符串
				}
			}
		}

		return paths;
	}

	/**
	 * Replaces the container's joined entry with the reduced string so the next request built by
	 * buildReportParams leaves the image out.
	 */
	private void removeImagePath(String removingPath, LinearLayout layout){
		String existingPaths = reportPaths.get(layout);
		String newPaths = removePathEntry(existingPaths, removingPath);
		reportPaths.put(layout, newPaths);

	}

	// 删除图片确认
	protected void confirmDeleteImage(final View v) {
		MessageDialog messageDialog = new MessageDialog(getActivity());
		messageDialog.setTitle("温馨提示").setMessage("确定要删除这张图片吗?").setPositiveButton("确认", new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// v is the long-pressed ImageView, whose ReportImageTag gives the stored path, the
				// owning container and the row to remove.
				ReportImageTag tag = (ReportImageTag)v.getTag();
				View view2 = tag.view;
				// This local shadows the field, so a delete always acts on the image's own
				// category and not on the last one picked.
				LinearLayout currentContainer = tag.container;
				String removingPath = tag.imagePath;

				// The map is updated before deleteReport because deleteReport reads reportPaths
				// when it builds its request.
				removeImagePath(removingPath, currentContainer);
				deleteReport();

				currentContainer.removeView(view2);

				if (currentContainer.getChildCount() == 0) {
					currentContainer.setVisibility(View.GONE);
				}
			}
		}).show();
	}

	/**
	 * Turns a gallery result into a file URI and sets photoFile; it returns null when no file path
	 * can be found.
	 */
	@SuppressLint("NewApi")
	protected Uri getImageUriFromIntent(Intent data) {
		Uri uri = null;

		String imagePath = null;
		Uri uriData = data.getData();

		if (DocumentsContract.isDocumentUri(this.getActivity(), uriData)) {
			// For a media document the id looks like "image:123": the part after ':' selects row
			// _ID=123 among external images; a downloads id is parsed as a long and appended to
			// the public downloads URI.
			String docId = DocumentsContract.getDocumentId(uriData);
			if ("com.android.providers.media.documents".equals(uriData
					.getAuthority())) {
				String id = docId.split(":")[1];
				String selection = MediaStore.Images.Media._ID + "=" + id;
				imagePath = queryImagePath(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
			} else if ("com.android.providers.downloads.documents"
					.equals(uriData.getAuthority())) {
				Uri contentUri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(docId));
                imagePath = queryImagePath(contentUri, null);
			} else if ("content".equalsIgnoreCase(uriData.getScheme())) {
				imagePath = queryImagePath(uriData, null);
			}
		} else if ("file".equalsIgnoreCase(uriData.getScheme())) {
			// 记录所选文件，供调用方检查图片大小
			if (uriData.getPath() != null) {
				photoFile = new File(uriData.getPath());
			}
			// Plain file URIs are returned as they are, with photoFile set from their path for the
			// size check.
			return uriData;
		} else if ("content".equalsIgnoreCase(uriData.getScheme())) {
            imagePath = queryImagePath(uriData, null);
		}

		// A file URI is built only when a path was found, so a failed lookup returns null and
		// onActivityResult ignores the pick.
		if (StringUtils.isNotBlank(imagePath)) {
			photoFile = new File(imagePath);
			uri = Uri.fromFile(photoFile);
		}

		return uri;
	}

	

	/**
	 * Returns the DATA column of the first matching row, or null when the query yields no cursor
	 * or no rows; the cursor is always closed here.
	 */
	private String queryImagePath(Uri uri, String selection) {
		String path = null;

		Cursor cursor = getActivity().getContentResolver().query(uri, null,
				selection, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}

		return path;
	}

	private void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
