/*
 * Assembles the JSON request body that describes a captured identity document and the results of
 * its on-device analysis. A caller creates the generator with the front-side result, chains the
 * with... setters (each stores one input and returns the same instance), and then calls build(),
 * which walks the private generate... helpers and returns the JSON as a string. The public fields
 * are the only shared state, and build() reads them at call time, so a value changed after build()
 * shows only in later builds. Optional sections appear only when their input is set: a back page,
 * barcode reports, a supplementary document request, and either a per-result liveness report or an
 * optionalData block, depending on which liveness result is present.
 */
package com.alnotor.au10tix.sdk.utils;

import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.alnotor.au10tix.sdk.Common;
import com.alnotor.au10tix.sdk.algorithms.Dot;
import com.alnotor.au10tix.sdk.algorithms.FindBarcode;
import com.alnotor.au10tix.sdk.algorithms.ImageQuality;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.BarcodeDetectionResult;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.DocumentDetectionResult;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.Liveness2DetectionResults;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.LivenessDetectionResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class responsible for constructing the json object from result which will be sent to server side
 * <p>
 * method build() is responsible for assembling whole object.
 */
@SuppressWarnings("unchecked")
@KeepForSdk
public class ServerRequestGenerator {

    /**
     * Set by the constructor; the front page is emitted whatever this holds, since
     * generateDocumentPages() adds it without checking this field.
     */
    public DocumentDetectionResult frontSide;

    /**
     * Only whether this is null matters to build(): when it is non-null, a second page labelled
     * documentImage_Page1 is appended after the front page.
     */
    public DocumentDetectionResult backSide;
    /**
     * Written both into the identity request and into the supplementary request, so changing it
     * changes both sections.
     */
    public String imageSource = "Au10tixMobileSdk";
    /**
     * Read only while liveness2DetectionResults is null; once that field is set, this result is
     * left out of the output.
     */
    public LivenessDetectionResults livenessDetectionResults;
    /**
     * When non-null, the same barcode report is attached to the front page and, if present, to the
     * back page.
     */
    public BarcodeDetectionResult barcodeDetectionResult;
    /**
     * Acts as a switch: when set, it suppresses livenessDetectionReportFromClient and adds the
     * top-level optionalData block instead.
     */
    public Liveness2DetectionResults liveness2DetectionResults;

    /**
     * Added as the supplementary document's tag, but only when withPoa is true and the string is
     * neither null nor empty.
     */
    public String PoaTag;
    /**
     * Written as the top-level tag only when it is neither null nor empty.
     */
    public String CompoundTag;

    /**
     * Nested under the page's image entry; the back-side value is reachable only while backSide is
     * also set.
     */
    public ImageQuality.Result frontSideImageQuality;
    public ImageQuality.Result backSideImageQuality;

    /**
     * Gates the DependentProcessingRequests section; when false, PoaTag is never read.
     */
    public boolean withPoa = false;
    /**
     * Unlike most inputs, this is written on every build, as true or false.
     */
    public boolean isDataExtractionOnly = false;

    @SuppressWarnings("unused")
    public boolean withToleranceToRisk = false;

    /**
     * Only the front side is required up front; every other input starts as null or false, so a
     * bare build() yields client info, one front page and the flags.
     */
    public ServerRequestGenerator(DocumentDetectionResult frontSide) {
        this.frontSide = frontSide;
    }

    /**
     * Like each with... method below, this stores its argument and returns this for chaining; for
     * the object-valued setters, passing null turns the matching section off again.
     */
    public ServerRequestGenerator withDocumentBackSide(DocumentDetectionResult backSide) {
        this.backSide = backSide;
        return this;
    }

    /**
     * Has an effect only while no liveness2 result is set; see
     * generateClientSideProcessingResult().
     */
    public ServerRequestGenerator withLiveness(LivenessDetectionResults livenessDetectionResults) {
        this.livenessDetectionResults = livenessDetectionResults;
        return this;
    }

    /**
     * Setting this replaces the older liveness report with the optionalData block built by
     * generateOptionalData().
     */
    public ServerRequestGenerator withLiveness2(Liveness2DetectionResults liveness2DetectionResults) {
        this.liveness2DetectionResults = liveness2DetectionResults;
        return this;
    }

    /**
     * Both page builders read this, so one barcode result is reported on every emitted page.
     */
    public ServerRequestGenerator withBarcode(BarcodeDetectionResult barcodeDetectionResult) {
        this.barcodeDetectionResult = barcodeDetectionResult;
        return this;
    }

    public ServerRequestGenerator withFrontSideQualityResult(ImageQuality.Result imageQualityResult) {
        this.frontSideImageQuality = imageQualityResult;
        return this;
    }

    public ServerRequestGenerator withBackSideQualityResult(ImageQuality.Result imageQualityResult) {
        this.backSideImageQuality = imageQualityResult;
        return this;
    }

    /**
     * A null or empty tag is treated as absent by the TextUtils.isEmpty check in
     * generateSupplementaryDocuments().
     */
    public ServerRequestGenerator withOptionalPoaTag(String tag) {
        PoaTag = tag;
        return this;
    }

    public ServerRequestGenerator withOptionalRequestTag(String tag) {
        CompoundTag = tag;
        return this;
    }

    /**
     * Only this flag decides whether the supplementary request is built; PoaTag alone does
     * nothing.
     */
    public ServerRequestGenerator withPoaDocument(boolean isWithPoa) {
        withPoa = isWithPoa;
        return this;
    }

    public ServerRequestGenerator setRequestForDataExtractionOnly(boolean isForDataExtractionOnly) {
        isDataExtractionOnly = isForDataExtractionOnly;
        return this;
    }

    /**
     * The quality report is cleared together with the side, so a later withDocumentBackSide() call
     * cannot carry over a report that belonged to the removed page.
     */
    public void deleteDocumentBackSide() {
        backSide = null;
        backSideImageQuality = null;
    }

    @SuppressWarnings("unchecked")
    private JSONObject generateBackDocumentImage() {
        JSONObject jsonBackDocumentImage = new JSONObject();
        try {
            jsonBackDocumentImage.put("imageUri", "documentImage_Page1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (backSideImageQuality != null) {
            try {
                jsonBackDocumentImage.put("imageQualityReportFromClient", generateImageQualityReportFromClientForBack());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonBackDocumentImage;
    }

    @SuppressWarnings("unchecked")
    private JSONArray generateBackDocumentImages() {
        JSONArray jsonDocumentImages = new JSONArray();
        jsonDocumentImages.put(generateBackDocumentImage());
        return jsonDocumentImages;
    }

    @SuppressWarnings("unchecked")
    private JSONObject generateBackDocumentPage() {
        JSONObject jsonDocumentPage = new JSONObject();
        if (barcodeDetectionResult != null) {
            try {
                jsonDocumentPage.put("barcodeReaderReportFromClient", generateBarcodeReaderReportFromClient());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonDocumentPage.put("documentImages", generateBackDocumentImages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonDocumentPage;
    }

    @SuppressWarnings("unchecked")
    private JSONArray generateBarcodeDataCollection() {
        JSONArray barcodeData = new JSONArray();
        barcodeData.put(generateBarcodeDetectionResult());
        return barcodeData;
    }

    /**
     * Precondition: barcodeDetectionResult must be non-null, which both page builders check before
     * calling. If any put fails, the whole partial array is discarded and null is returned.
     */
    private JSONArray generateBarcodeDetectionResult() {
        FindBarcode.Result[] barcodeDetectionResult = this.barcodeDetectionResult.getResults();
        JSONArray jsonBarcodeDetectionResult = new JSONArray();

        try {
            for (FindBarcode.Result aBarcodeDetectionResult : barcodeDetectionResult) {
                JSONObject singleJsonBarcodeDetectionResult = new JSONObject();

                JSONArray rawData = new JSONArray();
                // Each Java byte widens to a signed int, so values range from -128 to 127; a byte
                // of 0xFF is sent as -1.
                byte[] rawDataBytes = aBarcodeDetectionResult.getRawdata();
                for (byte rawDataByte : rawDataBytes) {
                    rawData.put(rawDataByte);
                }

                JSONArray pointsCoordinates = new JSONArray();
                // Corner points keep their order from getPoints(), each written as an object with
                // x and y.
                for (Dot barcodePoint : aBarcodeDetectionResult.getPoints()) {
                    JSONObject singleCoordinate = new JSONObject();
                    singleCoordinate.put("x", barcodePoint.x);
                    singleCoordinate.put("y", barcodePoint.y);
                    pointsCoordinates.put(singleCoordinate);
                }

                singleJsonBarcodeDetectionResult.put("orientation", aBarcodeDetectionResult.getOrientation());
                singleJsonBarcodeDetectionResult.put("pointsCoordinates", pointsCoordinates);
                singleJsonBarcodeDetectionResult.put("status", aBarcodeDetectionResult.getStatus());
                // The key is "type" but the value comes from getFormat().
                singleJsonBarcodeDetectionResult.put("type", aBarcodeDetectionResult.getFormat());
                singleJsonBarcodeDetectionResult.put("rawData", rawData);
                jsonBarcodeDetectionResult.put(singleJsonBarcodeDetectionResult);
            }
            return jsonBarcodeDetectionResult;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The barcode list from generateBarcodeDetectionResult() goes directly under
     * barcodeDataCollection, without the extra outer array.
     */
    private JSONObject generateBarcodeReaderReportFromClient() {
        JSONObject jsonBarcodeReaderReportFromClient = new JSONObject();
        try {
            jsonBarcodeReaderReportFromClient.put("barcodeDataCollection", generateBarcodeDetectionResult());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBarcodeReaderReportFromClient;
    }

    @SuppressWarnings("unchecked")
    private JSONObject generateClientSideProcessingResult() {
        JSONObject jsonClientSideProcessingResult = new JSONObject();
        try {
            jsonClientSideProcessingResult.put("mobileClientInfo", generateMobileClientInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The two liveness inputs are mutually exclusive in the output: with liveness2 set, this
        // report is skipped even if livenessDetectionResults is also set.
        if (livenessDetectionResults != null && liveness2DetectionResults == null) {
            try {
                jsonClientSideProcessingResult.put("livenessDetectionReportFromClient", generateLivenessDetectionReportFromClient());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonClientSideProcessingResult;
    }

    @SuppressWarnings("unchecked")
    private JSONObject generateDependentProcessingRequests() throws JSONException {
        JSONObject jsonDependentProcessingRequests = new JSONObject();
        jsonDependentProcessingRequests.put("SupplementaryDocumentsProcessingRequest", generateSupplementaryDocumentsProcessingRequest());
        return jsonDependentProcessingRequests;
    }

    @SuppressWarnings("unchecked")
    private JSONArray generateDocumentPages() {
        JSONArray jsonDocumentPages = new JSONArray();
        jsonDocumentPages.put(generateFrontDocumentPage());
        if (backSide != null) {
            jsonDocumentPages.put(generateBackDocumentPage());
        }
        return jsonDocumentPages;
    }

    @SuppressWarnings("unchecked")
    private JSONObject generateFrontDocumentImage() {
        JSONObject jsonFrontDocumentImage = new JSONObject();
        try {
            jsonFrontDocumentImage.put("imageUri", "documentImage_Page0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (frontSideImageQuality != null) {
            try {
                jsonFrontDocumentImage.put("imageQualityReportFromClient", generateImageQualityReportFromClientForFront());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonFrontDocumentImage;
    }

    @SuppressWarnings("unchecked")
    private JSONArray generateFrontDocumentImages() {
        JSONArray jsonDocumentImages = new JSONArray();
        jsonDocumentImages.put(generateFrontDocumentImage());
        return jsonDocumentImages;
    }

    @SuppressWarnings("unchecked")
    private JSONObject generateFrontDocumentPage() {
        JSONObject jsonDocumentPage = new JSONObject();
        if (barcodeDetectionResult != null) {
            try {
                jsonDocumentPage.put("barcodeReaderReportFromClient", generateBarcodeReaderReportFromClient());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonDocumentPage.put("documentImages", generateFrontDocumentImages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonDocumentPage;
    }

    @SuppressWarnings("unchecked")
    private JSONObject generateIdentityDocumentProcessingRequest() {
        JSONObject jsonIdentityDocumentProcessingRequest = new JSONObject();
        try {
            jsonIdentityDocumentProcessingRequest.put("imageSource", imageSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonIdentityDocumentProcessingRequest.put("isDataExtractionOnly", isDataExtractionOnly);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonIdentityDocumentProcessingRequest.put("documentPages", generateDocumentPages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonIdentityDocumentProcessingRequest;
    }

    /**
     * Requires livenessDetectionResults and its final result to be non-null; any JSONException
     * propagates to the caller's catch, which then omits the whole report.
     */
    private JSONObject generateLivenessDetectionReportFromClient() throws JSONException {
        JSONObject jsonLivenessDetectionReportFromClient = new JSONObject();
        jsonLivenessDetectionReportFromClient.put("binaryPattern", livenessDetectionResults.getLivenessDetectionFinalResult().getBinaryPattern());
        jsonLivenessDetectionReportFromClient.put("colorRange", livenessDetectionResults.getLivenessDetectionFinalResult().getColorRange());
        jsonLivenessDetectionReportFromClient.put("contextArtefact", livenessDetectionResults.getLivenessDetectionFinalResult().getContextArtefact());
        // The key spelling, including its capital letter, is part of the output format, so
        // changing it changes what is sent.
        jsonLivenessDetectionReportFromClient.put("OpticalFlow", livenessDetectionResults.getLivenessDetectionFinalResult().getOpticalFlow());
        return jsonLivenessDetectionReportFromClient;
    }

    @SuppressWarnings("unchecked")
    private JSONObject generateMobileClientInfo() throws JSONException {
        JSONObject jsonMobileClientInfo = new JSONObject();
        jsonMobileClientInfo.put("osVersion", Build.VERSION.RELEASE);
        jsonMobileClientInfo.put("deviceModel", Build.MODEL);
        jsonMobileClientInfo.put("sdkVersion", Common.getLibVersionName());
        jsonMobileClientInfo.put("platform", String.valueOf("Android"));
        return jsonMobileClientInfo;
    }

    @SuppressWarnings("unchecked")
    private JSONArray generateSupplementaryDocumentPages() {
        JSONArray jsonDocumentPages = new JSONArray();
        JSONObject jsonDocumentPage = new JSONObject();
        try {
            jsonDocumentPage.put("imageUri", "supplementaryDocument0_Page0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonDocumentPages.put(jsonDocumentPage);
        return jsonDocumentPages;
    }

    @SuppressWarnings("unchecked")
    private JSONArray generateSupplementaryDocuments() throws JSONException {
        JSONObject jsonSupplementaryDocument = new JSONObject();
        jsonSupplementaryDocument.put("documentPages", generateSupplementaryDocumentPages());
        // The purpose is sent as the string "1", not as a number.
        jsonSupplementaryDocument.put("supplementaryDocumentPurposes", String.valueOf(1));
        if (!TextUtils.isEmpty(PoaTag)) {
            jsonSupplementaryDocument.put("tag", PoaTag);
        }
        JSONArray jsonSupplementaryDocuments = new JSONArray();
        jsonSupplementaryDocuments.put(jsonSupplementaryDocument);
        return jsonSupplementaryDocuments;
    }

    /**
     * Reuses imageSource, so the supplementary request reports the same source as the identity
     * request.
     */
    private JSONObject generateSupplementaryDocumentsProcessingRequest() throws JSONException {
        JSONObject jsonSupplementaryDocumentsProcessingRequest = new JSONObject();
        jsonSupplementaryDocumentsProcessingRequest.put("imageSource", imageSource);
        jsonSupplementaryDocumentsProcessingRequest.put("supplementaryDocuments", generateSupplementaryDocuments());
        return jsonSupplementaryDocumentsProcessingRequest;
    }

    /**
     * Each top-level section is wrapped in its own try block, so a JSONException in one section is
     * printed and that key is left out, while the other sections are still produced.
     */
    public String build() {
        JSONObject jsonObject = new JSONObject();

        try {
            //	build ClientSideProcessingResult
            jsonObject.put("clientSideProcessingResult", generateClientSideProcessingResult());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            //	build identityDocumentProcessingRequest
            jsonObject.put("identityDocumentProcessingRequest", generateIdentityDocumentProcessingRequest());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only this flag triggers the supplementary request; PoaTag has no effect without it.
        if (withPoa) {
            try {
                jsonObject.put("DependentProcessingRequests", generateDependentProcessingRequests());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //	build optionalData
        if (liveness2DetectionResults != null) {
            // The presence of liveness2 results decides whether optionalData is added, the inverse
            // of the check in generateClientSideProcessingResult().
            try {
                jsonObject.put("optionalData", generateOptionalData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(CompoundTag)) {
            try {
                jsonObject.put("tag", CompoundTag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The result is a compact JSON string; callers get no signal if a section was dropped
        // because of an exception.
        return jsonObject.toString();
    }

    @SuppressWarnings("unchecked")
	public JSONObject generateImageQualityReportFromClientForBack() {
        JSONObject result = new JSONObject();

        try {
            result.put("brightness", backSideImageQuality.getBrightness());
            result.put("contrast", backSideImageQuality.getContrast());
            result.put("noise", backSideImageQuality.getNoise());
            result.put("reflection", backSideImageQuality.getReflection());
            result.put("saturation", backSideImageQuality.getSaturation());
            result.put("sharpness", backSideImageQuality.getSharpness());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
	public JSONObject generateImageQualityReportFromClientForFront() {
        JSONObject result = new JSONObject();

        try {
            result.put("brightness", frontSideImageQuality.getBrightness());
            result.put("contrast", frontSideImageQuality.getContrast());
            result.put("noise", frontSideImageQuality.getNoise());
            result.put("reflection", frontSideImageQuality.getReflection());
            result.put("saturation", frontSideImageQuality.getSaturation());
            result.put("sharpness", frontSideImageQuality.getSharpness());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Precondition: liveness2DetectionResults and its getLivenessDetectionResults() must be
     * non-null. Per-gesture values are sent as comma-separated strings and per-frame scores as
     * integer averages, all packed into eight string items.
     */
    public JSONObject generateOptionalData() {
        List<Integer> resultCode = new ArrayList<>();
        List<Integer> gestureType = new ArrayList<>();
        List<Double> detectionTimeDouble = new ArrayList<>();
        List<Integer> faceTracked = new ArrayList<>();

        List<Integer> binaryPattern = new ArrayList<>();
        List<Integer> colorRange = new ArrayList<>();
        List<Integer> opticalFlow = new ArrayList<>();

        // Fills four parallel lists, one entry per gesture result, so items 01 to 04 line up by
        // index.
        for (int i = 0; i < liveness2DetectionResults.getResults().size(); i++) {
            resultCode.add(liveness2DetectionResults.getResults().get(i).getResultCode());
            // The enum ordinal is sent, so reordering the gesture enum changes the numbers in item
            // 02.
            gestureType.add(liveness2DetectionResults.getResults().get(i).getGestureType().ordinal());
            detectionTimeDouble.add(liveness2DetectionResults.getResults().get(i).getDetectionTimeDouble());
            // The boolean becomes 1 or 0, so the list can be joined like the others.
            faceTracked.add(liveness2DetectionResults.getResults().get(i).wasFaceTracked() ? 1 : 0);
        }
        // These per-frame scores are collected only to be averaged below, not sent one by one.
        for (int i = 0; i < liveness2DetectionResults.getLivenessDetectionResults().getResults().size(); i++) {
            binaryPattern.add(liveness2DetectionResults.getLivenessDetectionResults().getResults().get(i).getBinaryPattern());
            colorRange.add(liveness2DetectionResults.getLivenessDetectionResults().getResults().get(i).getColorRange());
            opticalFlow.add(liveness2DetectionResults.getLivenessDetectionResults().getResults().get(i).getOpticalFlow());
        }


        JSONObject jsonOptionalData = new JSONObject();
        JSONArray result = new JSONArray();
        JSONArray gesture_detected = new JSONArray();
        JSONArray detection_time_sec = new JSONArray();
        JSONArray face_tracked = new JSONArray();
        JSONArray binary_pattern = new JSONArray();
        JSONArray optical_flow = new JSONArray();
        JSONArray color_range = new JSONArray();

        // An empty list is replaced by a single 0, so items 01 to 04 are never empty strings.
        if (resultCode.size() != 0) {
            for (int i = 0; i < resultCode.size(); i++) {
                result.put(resultCode.get(i));
            }
        } else {
            result.put(0);
        }
        if (gestureType.size() != 0) {
            for (int i = 0; i < gestureType.size(); i++) {
                gesture_detected.put(gestureType.get(i));
            }
        } else {
            gesture_detected.put(0);
        }
        if (detectionTimeDouble.size() != 0) {
            for (int i = 0; i < detectionTimeDouble.size(); i++) {
                detection_time_sec.put(detectionTimeDouble.get(i));
            }
        } else {
            detection_time_sec.put(0);
        }
        if (faceTracked.size() != 0) {
            for (int i = 0; i < faceTracked.size(); i++) {
                face_tracked.put(faceTracked.get(i));
            }
        } else {
            face_tracked.put(0);
        }
        // Integer division truncates: binary patterns [3, 4, 4] sum to 11, and 11 / 3 gives 3. An
        // empty list gives 0, avoiding division by zero.
        int averageBinaryPattern;
        if (binaryPattern.size() != 0) {
            int sum = 0;
            for (int i = 0; i < binaryPattern.size(); i++) {
                sum = sum + binaryPattern.get(i);
            }
            averageBinaryPattern = sum / binaryPattern.size();
        } else {
            averageBinaryPattern = 0;
        }
        binary_pattern.put(averageBinaryPattern);

        // Same truncating average as the binary pattern, for example [5, 6] becomes 11 / 2 = 5.
        int averageOpticalFlow;
        if (opticalFlow.size() != 0) {
            int sum = 0;
            for (int i = 0; i < opticalFlow.size(); i++) {
                sum = sum + opticalFlow.get(i);
            }
            averageOpticalFlow = sum / opticalFlow.size();
        } else {
            averageOpticalFlow = 0;
        }
        optical_flow.put(averageOpticalFlow);

        // Same averaging again; the result goes straight into the array without a named local.
        if (colorRange.size() != 0) {
            int sum = 0;
            for (int i = 0; i < colorRange.size(); i++) {
                sum = sum + colorRange.get(i);
            }
            color_range.put(sum / colorRange.size());
        } else {
            color_range.put(0);
        }


        // Joins the entries with commas and no trailing separator: result codes [1, 0, 2] become
        // "1,0,2", and the empty-list fallback becomes "0".
        StringBuilder data01 = new StringBuilder();
        for (int i = 0; i < result.length(); i++) {
            try {
                data01.append(result.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i != result.length() - 1) {
                data01.append(",");
            }

        }

        // Same join for gesture ordinals, for example ordinals [2, 0] become "2,0".
        StringBuilder data02 = new StringBuilder();
        for (int i = 0; i < gesture_detected.length(); i++) {
            try {
                data02.append(gesture_detected.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i != gesture_detected.length() - 1) {
                data02.append(",");
            }

        }

        // Recorded doubles print in Java form, so times [1.5, 2.0] become "1.5,2.0", while the
        // empty-list fallback was stored as an integer and prints "0".
        StringBuilder data03 = new StringBuilder();
        for (int i = 0; i < detection_time_sec.length(); i++) {
            try {
                data03.append(detection_time_sec.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i != detection_time_sec.length() - 1) {
                data03.append(",");
            }

        }

        // Same join for the 1/0 face-tracked flags, for example "1,1,0".
        StringBuilder data04 = new StringBuilder();
        for (int i = 0; i < face_tracked.length(); i++) {
            try {
                data04.append(face_tracked.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i != face_tracked.length() - 1) {
                data04.append(",");
            }

        }


        // This array always holds exactly one average, so no separator is needed here or in the
        // next two loops.
        StringBuilder data05 = new StringBuilder();
        for (int i = 0; i < binary_pattern.length(); i++) {
            try {
                data05.append(binary_pattern.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        StringBuilder data06 = new StringBuilder();
        for (int i = 0; i < optical_flow.length(); i++) {
            try {
                data06.append(optical_flow.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        StringBuilder data07 = new StringBuilder();
        for (int i = 0; i < color_range.length(); i++) {
            try {
                data07.append(color_range.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // All eight puts share one try block, so a failure stops the later items from being added.
        // Item 08 is always the empty string.
        try {
            jsonOptionalData.put("MobileSdkDataItem01", data01.toString());
            jsonOptionalData.put("MobileSdkDataItem02", data02.toString());
            jsonOptionalData.put("MobileSdkDataItem03", data03.toString());
            jsonOptionalData.put("MobileSdkDataItem04", data04.toString());
            jsonOptionalData.put("MobileSdkDataItem05", data05.toString());
            jsonOptionalData.put("MobileSdkDataItem06", data06.toString());
            jsonOptionalData.put("MobileSdkDataItem07", data07.toString());
            jsonOptionalData.put("MobileSdkDataItem08", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonOptionalData;
    }
}
