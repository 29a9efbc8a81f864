/*
 * Holds one face-edit state as public float strengths for skin retouch and face reshaping, plus
 * bookkeeping fields such as id, index, paths and times. The constructor ends by calling reset(),
 * which sets the fields it covers to their neutral values: 1 for three skin factors and
 * adjustScale, empty strings for the text fields, and 0 for the rest. Settings move between
 * objects either all at once with clone() or by group with cloneReshapeParams and
 * cloneRetouchParams, which copy two separate sets of fields. is3DParams tells whether any
 * head-pose field is set, and toString writes the fields in a fixed order into one string.
 */
package faceapp.photoeditor.face.filter.core.face;

import unnamed.BuilderFormatter;
import unnamed.ExceptionLogger;
import unnamed.FloatFormatter;
import unnamed.StringDecoder;

/**
 * 人脸美型相关变量集
 */
public class FaceControlVar implements Cloneable {
    /**
     * Not touched by reset() or by either group copy, so it keeps its value when the sliders are
     * cleared or copied; toString writes it after usedParamsListJson.
     */
    public int id;
    /**
     * reset() sets it back to 0, and toString writes it as the last value, just before the closing
     * brace.
     */
    public int index;//索引
    public String thumbPath;//原图路径
    public String addTime;//添加时间
    public boolean isSelected;//在列表中是否选中
    /**
     * The constructor sets this to -1 and reset() never changes it, so a reset object keeps
     * whatever list position it last had.
     */
    public int selectedPosition;
    /**
     * 基础参数
     */
    //磨皮强度
    public float beautyIntensity;

    //手动磨皮强度
    public float smoothManualIntensity;

    //去皱
    public float wrinkleIntensity;

    //去暗部
    public float darkIntensity;

    //皮肤饱和度
    public float complexionIntensity;

    //美白强度
    public float skinWhiteIntensity;
    //锐化强度
    public float sharpenIntensity;

    //自动调整强度
    public float autoIntensity;

    //牙齿美白
    public float teethBeautyIntensity;

    //面部缩放
    public float face_size;
    /**
     * Like the other reshape sliders it is 0 after reset(), so 0 means no change;
     * cloneReshapeParams copies it, but toString does not write it.
     */
    public float face_thin;//瘦/胖脸效果
    //小脸
    public float face_small;
    //面部长宽
    public float face_width;//脸型瘦-宽
    /**
     * Each left/right pair below sits next to a combined value of the same name, and the copy and
     * reset methods always handle the three together.
     */
    public float face_length;//长-短

    //左右脸型调整
    public float face_left_width;
    public float face_right_width;
    //下颚骨缩放
    public float face_jaw;
    public float face_left_jaw;
    public float face_right_jaw;
    //V脸
    public float face_v;
    public float face_left_v;
    public float face_right_v;

    //面颊缩放
    public float face_cheekbone;
    public float face_left_cheekbone;
    public float face_right_cheekbone;
    //太阳穴缩放
    public float face_temple;
    public float face_left_temple;
    public float face_right_temple;

    //额头缩放
    public float face_hairline;
    //整体缩放
    public float face_resize;
    public float face_left_resize;
    public float face_right_resize;

    //双下巴消除
    public float face_double_chin;
    //下颚美型
    public float face_jaw_line;

    //人脸3D
    //俯仰
    public float up_down_3d;
    //左右
    public float left_right_3d;
    //角度
    public float rotation_3d;

    //额头占比
    public float ratio_forehead;
    //下庭占比
    public float ratio_lower_court;
    //中庭占比
    public float ratio_middle_court;
    //脸宽占比
    public float ratio_face_short;

    //眼睛大小
    public float eye_size;
    public float eye_left_size;
    public float eye_right_size;
    //眼睛宽度
    public float eyes_width;
    public float eyes_left_width;
    public float eyes_right_width;
    //眼睛距离
    public float eye_distance;
    public float eye_left_distance;
    public float eye_right_distance;
    //眼睛高度
    public float eye_height;
    public float eye_left_height;
    public float eye_right_height;
    //眼睛倾斜
    public float eye_tilt;
    public float eye_left_tilt;
    public float eye_right_tilt;
    //眼角上翘
    public float eye_tail_up;
    public float eye_tail_left_up;
    public float eye_tail_right_up;
    //眼睑下垂
    public float eyelid_down;
    public float eyelid_left_down;
    public float eyelid_right_down;
    //眼睛瞳孔大小
    public float eye_pupil_size;
    public float eye_pupil_left_size;
    public float eye_pupil_right_size;
    //眼睛内眼角距
    public float eye_inner_corner;
    public float eye_inner_left_corner;
    public float eye_inner_right_corner;
    //眼睛外眼角距
    public float eye_out_corner;
    public float eye_out_left_corner;
    public float eye_out_right_corner;
    //眼睛位置
    public float eye_position;
    public float eye_left_position;
    public float eye_right_position;
    //眼睛微笑
    public float eye_smiley;
    public float eye_left_smiley;
    public float eye_right_smiley;

    //嘴唇大小
    public float lips_size;
    //嘴唇宽度
    public float lips_width;
    public float lips_left_width;
    public float lips_right_width;
    //嘴唇高度
    public float lips_height;
    //唇部厚度
    public float lips_thickness;
    public float lips_thickness_top;
    public float lips_thickness_bottom;
    //嘴唇微笑
    public float lips_smile;
    //嘴唇M嘴
    public float lips_m;
    //嘴唇倾斜
    public float lips_tilt;

    //标准Flag进度
    public int standardProgress;

    //鼻子大小
    public float nose_size;
    //鼻翼宽度
    public float nose_wing;
    public float nose_left_wing;
    public float nose_right_wing;
    //鼻尖大小
    public float nose_tip_size;
    //鼻子提升
    public float nose_lift;
    //鼻梁
    public float nose_bridge;
    //鼻根
    public float nose_root;
    //鼻长
    public float nose_philtrum;
    //鼻宽
    public float nose_width;

    //眉毛距离
    public float eyebrow_distance;
    public float eyebrow_left_distance;
    public float eyebrow_right_distance;
    //眉毛提升
    public float eyebrow_lift;
    public float eyebrow_left_lift;
    public float eyebrow_right_lift;
    //眉毛倾斜
    public float eyebrow_tilt;
    public float eyebrow_left_tilt;
    public float eyebrow_right_tilt;
    //眉毛宽度
    public float eyebrow_width;
    public float eyebrow_left_width;
    public float eyebrow_right_width;
    //眉毛长度
    public float eyebrow_length;
    public float eyebrow_left_length;
    public float eyebrow_right_length;
    //眉型
    public float eyebrows_shape;
    //眉厚
    public float eyebrows_thickness;

    //前额
    public float foreheadIntensity;
    //下庭
    public float lowerCourtIntensity;
    //中庭
    public float middleCourtIntensity;
    //眉型
    public float brownShapeIntensity;
    //下颚线
    public float jawlineIntensity;

    /**
     * Reset to an empty string instead of null, so toString appends the empty text rather than the
     * word null; toString writes it directly after the float values.
     */
    public String usedParamsListJson;

    //美肤参数
    public float brightenIntensity;//美白
    public float whiteTeethIntensity;//美牙
    public float textureIntensity;//质感
    public float matteIntensity;//磨皮
    public float clearIntensity;//清晰
    public float darkCirclesIntensity;//黑眼圈
    public float foldsIntensity;//法令纹
    public float evenIntensity;//均匀肤色
    /**
     * The constructor sets blemishIntensity to 1, and reset() does not touch it, so a new object
     * starts at 1 and keeps its value through later resets; cloneRetouchParams does not copy it
     * either.
     */
    public float blemishIntensity;//去色斑,去痘

    /**
     * Reset to 0L; toString writes it after adjustScale.
     */
    public long createTime;

    /**
     * The only float outside the skin group that reset() sets to 1 instead of 0, so it acts as a
     * scale factor whose neutral value is 1.
     */
    public float adjustScale;

    /**
     * reset() runs last and sets smoothManualIntensity, wrinkleIntensity and darkIntensity to 1
     * and evenIntensity to 0 by itself. The only fields that keep the values assigned here are
     * selectedPosition at -1 and blemishIntensity at 1. Any default added here that reset() also
     * sets will be overwritten by reset().
     */
    public FaceControlVar() {
        this.selectedPosition = -1;
        this.evenIntensity = 0.0f;
        this.smoothManualIntensity = 1F;
        this.wrinkleIntensity = 1F;
        this.darkIntensity = 1F;
        this.blemishIntensity = 1F;
        reset();
    }

    /**
     * Uses Object.clone, a field-by-field copy. Every field is a primitive or a String, and
     * Strings cannot be changed, so editing a float on the copy never affects the original. Unlike
     * the group copies, this also carries over id, index, paths and selection state.
     */
    public FaceControlVar clone() {
        try {
            return (FaceControlVar) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone() does not throw here; if it did, the
            // error is logged and the method returns null.
            ExceptionLogger.log(e);
        }
        return null;
    }

    /**
     * 复制美型参数
     */
    public void cloneReshapeParams(FaceControlVar controlVar) {

        // The argument must not be null; the first read of controlVar.face_size would throw
        // NullPointerException. Only shape fields are copied here, so the skin-retouch values, id,
        // index and paths on this object stay as they are.
        this.face_size = controlVar.face_size;
        this.face_thin = controlVar.face_thin;
        this.face_small = controlVar.face_small;
        this.face_width = controlVar.face_width;
        this.face_length = controlVar.face_length;

        // The combined value and both side values are copied as a set, so a one-sided edit on the
        // source, such as face_left_width = 0.3 with face_right_width = 0, arrives here unchanged.
        this.face_left_width = controlVar.face_left_width;
        this.face_right_width = controlVar.face_right_width;

        this.face_jaw = controlVar.face_jaw;
        this.face_left_jaw = controlVar.face_left_jaw;
        this.face_right_jaw = controlVar.face_right_jaw;

        this.face_v = controlVar.face_v;
        this.face_left_v = controlVar.face_left_v;
        this.face_right_v = controlVar.face_right_v;

        this.face_cheekbone = controlVar.face_cheekbone;
        this.face_left_cheekbone = controlVar.face_left_cheekbone;
        this.face_right_cheekbone = controlVar.face_right_cheekbone;

        this.face_temple = controlVar.face_temple;
        this.face_left_temple = controlVar.face_left_temple;
        this.face_right_temple = controlVar.face_right_temple;

        this.face_hairline = controlVar.face_hairline;

        this.face_resize = controlVar.face_resize;
        this.face_left_resize = controlVar.face_left_resize;
        this.face_right_resize = controlVar.face_right_resize;

        this.face_double_chin = controlVar.face_double_chin;
        this.face_jaw_line = controlVar.face_jaw_line;

        // Copying the three pose fields together means is3DParams on this object returns the same
        // answer as on the source once this method returns.
        this.up_down_3d = controlVar.up_down_3d;
        this.left_right_3d = controlVar.left_right_3d;
        this.rotation_3d = controlVar.rotation_3d;

        this.ratio_forehead = controlVar.ratio_forehead;
        this.ratio_lower_court = controlVar.ratio_lower_court;
        this.ratio_middle_court = controlVar.ratio_middle_court;
        this.ratio_face_short = controlVar.ratio_face_short;

        this.eye_size = controlVar.eye_size;
        this.eye_left_size = controlVar.eye_left_size;
        this.eye_right_size = controlVar.eye_right_size;

        this.eyes_width = controlVar.eyes_width;
        this.eyes_left_width = controlVar.eyes_left_width;
        this.eyes_right_width = controlVar.eyes_right_width;

        this.eye_distance = controlVar.eye_distance;
        this.eye_left_distance = controlVar.eye_left_distance;
        this.eye_right_distance = controlVar.eye_right_distance;

        this.eye_height = controlVar.eye_height;
        this.eye_left_height = controlVar.eye_left_height;
        this.eye_right_height = controlVar.eye_right_height;

        this.eye_tilt = controlVar.eye_tilt;
        this.eye_left_tilt = controlVar.eye_left_tilt;
        this.eye_right_tilt = controlVar.eye_right_tilt;

        this.eye_tail_up = controlVar.eye_tail_up;
        this.eye_tail_left_up = controlVar.eye_tail_left_up;
        this.eye_tail_right_up = controlVar.eye_tail_right_up;

        this.eyelid_down = controlVar.eyelid_down;
        this.eyelid_left_down = controlVar.eyelid_left_down;
        this.eyelid_right_down = controlVar.eyelid_right_down;

        this.eye_pupil_size = controlVar.eye_pupil_size;
        this.eye_pupil_left_size = controlVar.eye_pupil_left_size;
        this.eye_pupil_right_size = controlVar.eye_pupil_right_size;

        this.eye_inner_corner = controlVar.eye_inner_corner;
        this.eye_inner_left_corner = controlVar.eye_inner_left_corner;
        this.eye_inner_right_corner = controlVar.eye_inner_right_corner;

        this.eye_out_corner = controlVar.eye_out_corner;
        this.eye_out_left_corner = controlVar.eye_out_left_corner;
        this.eye_out_right_corner = controlVar.eye_out_right_corner;

        this.eye_position = controlVar.eye_position;
        this.eye_left_position = controlVar.eye_left_position;
        this.eye_right_position = controlVar.eye_right_position;

        this.eye_smiley = controlVar.eye_smiley;
        this.eye_left_smiley = controlVar.eye_left_smiley;
        this.eye_right_smiley = controlVar.eye_right_smiley;

        this.lips_size = controlVar.lips_size;

        this.lips_width = controlVar.lips_width;
        this.lips_left_width = controlVar.lips_left_width;
        this.lips_right_width = controlVar.lips_right_width;

        this.lips_height = controlVar.lips_height;

        this.lips_thickness = controlVar.lips_thickness;
        this.lips_thickness_top = controlVar.lips_thickness_top;
        this.lips_thickness_bottom = controlVar.lips_thickness_bottom;

        this.lips_smile = controlVar.lips_smile;
        this.lips_m = controlVar.lips_m;
        this.lips_tilt = controlVar.lips_tilt;

        // standardProgress is an int kept with the reshape group, so it travels with shape
        // settings and not with skin settings.
        this.standardProgress = controlVar.standardProgress;

        this.nose_size = controlVar.nose_size;

        this.nose_wing = controlVar.nose_wing;
        this.nose_left_wing = controlVar.nose_left_wing;
        this.nose_right_wing = controlVar.nose_right_wing;
        this.nose_tip_size = controlVar.nose_tip_size;
        this.nose_lift = controlVar.nose_lift;
        this.nose_bridge = controlVar.nose_bridge;
        this.nose_root = controlVar.nose_root;
        this.nose_philtrum = controlVar.nose_philtrum;
        this.nose_width = controlVar.nose_width;

        this.eyebrow_distance = controlVar.eyebrow_distance;
        this.eyebrow_left_distance = controlVar.eyebrow_left_distance;
        this.eyebrow_right_distance = controlVar.eyebrow_right_distance;
        this.eyebrow_lift = controlVar.eyebrow_lift;
        this.eyebrow_left_lift = controlVar.eyebrow_left_lift;
        this.eyebrow_right_lift = controlVar.eyebrow_right_lift;

        this.eyebrow_tilt = controlVar.eyebrow_tilt;
        this.eyebrow_left_tilt = controlVar.eyebrow_left_tilt;
        this.eyebrow_right_tilt = controlVar.eyebrow_right_tilt;

        this.eyebrow_width = controlVar.eyebrow_width;
        this.eyebrow_left_width = controlVar.eyebrow_left_width;
        this.eyebrow_right_width = controlVar.eyebrow_right_width;

        this.eyebrow_length = controlVar.eyebrow_length;
        this.eyebrow_left_length = controlVar.eyebrow_left_length;
        this.eyebrow_right_length = controlVar.eyebrow_right_length;

        this.eyebrows_shape = controlVar.eyebrows_shape;
        this.eyebrows_thickness = controlVar.eyebrows_thickness;

        // The five per-region strengths are part of the reshape group, not cloneRetouchParams,
        // even though their names end in Intensity.
        this.foreheadIntensity = controlVar.foreheadIntensity;//前额
        this.lowerCourtIntensity = controlVar.lowerCourtIntensity;//下庭
        this.middleCourtIntensity = controlVar.middleCourtIntensity;//中庭
        this.brownShapeIntensity = controlVar.brownShapeIntensity;//眉型
        this.jawlineIntensity = controlVar.jawlineIntensity;//下颚线
    }

    /**
     * 复制美肤参数
     */
    public void cloneRetouchParams(FaceControlVar controlVar) {
        // Copies the skin group only; the argument must not be null. autoIntensity,
        // teethBeautyIntensity and blemishIntensity are not copied, so this object keeps its own
        // values for those three.
        this.beautyIntensity = controlVar.beautyIntensity;
        this.smoothManualIntensity = controlVar.smoothManualIntensity;
        this.wrinkleIntensity = controlVar.wrinkleIntensity;
        this.darkIntensity = controlVar.darkIntensity;
        this.complexionIntensity = controlVar.complexionIntensity;
        this.skinWhiteIntensity = controlVar.skinWhiteIntensity;
        this.sharpenIntensity = controlVar.sharpenIntensity;
        // whiteTeethIntensity is copied below, while teethBeautyIntensity is not, so the two teeth
        // fields can diverge after this copy.
        this.evenIntensity = controlVar.evenIntensity;//均匀肤色
        this.brightenIntensity = controlVar.brightenIntensity;//美白
        this.whiteTeethIntensity = controlVar.whiteTeethIntensity;//美牙
        this.textureIntensity = controlVar.textureIntensity;//质感
        this.matteIntensity = controlVar.matteIntensity;//磨皮
        this.clearIntensity = controlVar.clearIntensity;//清晰
        this.darkCirclesIntensity = controlVar.darkCirclesIntensity;//黑眼圈
        this.foldsIntensity = controlVar.foldsIntensity;//法令纹
    }

    /**
     * Checks the three head-pose fields and returns true as soon as one is non-zero; for example,
     * up_down_3d = 0, left_right_3d = 0.2 and rotation_3d = 0 gives true.
     */
    public boolean is3DParams() {
        // A plain float comparison, so -0.0f counts as zero and NaN counts as set. After reset()
        // all three are 0F and the result is false.
        return up_down_3d != 0 || left_right_3d != 0 || rotation_3d != 0;
    }

    /**
     * Restores the neutral values without touching id, isSelected, selectedPosition or
     * blemishIntensity, so an object can be reused in the same list slot. The constructor depends
     * on this method for almost all of its defaults.
     */
    public void reset() {
        this.beautyIntensity = 0F;
        // The three skin factors on this line and the next two start at 1, unlike the other
        // strengths, which start at 0; the constructor assigns the same values before calling
        // here.
        this.smoothManualIntensity = 1F;
        this.wrinkleIntensity = 1F;
        this.darkIntensity = 1F;
        this.complexionIntensity = 0F;
        this.skinWhiteIntensity = 0F;
        this.sharpenIntensity = 0F;
        // Cleared here and written by toString, but not copied by cloneRetouchParams.
        this.autoIntensity = 0f;

        // The shape sliders that follow are set to 0F in the same groups used by
        // cloneReshapeParams, so any new field should be added to both methods.
        this.face_size = 0F;
        this.face_thin = 0F;
        this.face_small = 0F;
        this.face_width = 0F;
        this.face_length = 0F;

        this.face_left_width = 0F;
        this.face_right_width = 0F;

        this.face_jaw = 0F;
        this.face_left_jaw = 0F;
        this.face_right_jaw = 0F;

        this.face_v = 0F;
        this.face_left_v = 0F;
        this.face_right_v = 0F;

        this.face_cheekbone = 0F;
        this.face_left_cheekbone = 0F;
        this.face_right_cheekbone = 0F;

        this.face_temple = 0F;
        this.face_left_temple = 0F;
        this.face_right_temple = 0F;

        this.face_hairline = 0F;

        this.face_resize = 0F;
        this.face_left_resize = 0F;
        this.face_right_resize = 0F;

        this.face_double_chin = 0F;
        this.face_jaw_line = 0F;

        this.up_down_3d = 0F;
        this.left_right_3d = 0F;
        this.rotation_3d = 0F;

        this.ratio_forehead = 0F;
        this.ratio_lower_court = 0F;
        this.ratio_middle_court = 0F;
        this.ratio_face_short = 0F;

        this.eye_size = 0F;
        this.eye_left_size = 0F;
        this.eye_right_size = 0F;

        this.eyes_width = 0F;
        this.eyes_left_width = 0F;
        this.eyes_right_width = 0F;

        this.eye_distance = 0F;
        this.eye_left_distance = 0F;
        this.eye_right_distance = 0F;

        this.eye_height = 0F;
        this.eye_left_height = 0F;
        this.eye_right_height = 0F;

        this.eye_tilt = 0F;
        this.eye_left_tilt = 0F;
        this.eye_right_tilt = 0F;

        this.eye_tail_up = 0F;
        this.eye_tail_left_up = 0F;
        this.eye_tail_right_up = 0F;

        this.eyelid_down = 0F;
        this.eyelid_left_down = 0F;
        this.eyelid_right_down = 0F;

        this.eye_pupil_size = 0F;
        this.eye_pupil_left_size = 0F;
        this.eye_pupil_right_size = 0F;

        this.eye_inner_corner = 0F;
        this.eye_inner_left_corner = 0F;
        this.eye_inner_right_corner = 0F;

        this.eye_out_corner = 0F;
        this.eye_out_left_corner = 0F;
        this.eye_out_right_corner = 0F;

        this.eye_position = 0F;
        this.eye_left_position = 0F;
        this.eye_right_position = 0F;

        this.eye_smiley = 0F;
        this.eye_left_smiley = 0F;
        this.eye_right_smiley = 0F;

        this.lips_size = 0F;

        this.lips_width = 0F;
        this.lips_left_width = 0F;
        this.lips_right_width = 0F;

        this.lips_height = 0F;

        this.lips_thickness = 0F;
        this.lips_thickness_top = 0F;
        this.lips_thickness_bottom = 0F;

        this.lips_smile = 0F;
        this.lips_m = 0F;
        this.lips_tilt = 0F;

        this.nose_size = 0F;
        this.nose_width = 0F;

        this.nose_wing = 0F;
        this.nose_left_wing = 0F;
        this.nose_right_wing = 0F;
        this.nose_tip_size = 0F;
        this.nose_lift = 0F;
        this.nose_bridge = 0F;
        this.nose_root = 0F;
        this.nose_philtrum = 0F;

        this.eyebrow_distance = 0F;
        this.eyebrow_left_distance = 0F;
        this.eyebrow_right_distance = 0F;
        this.eyebrow_lift = 0F;
        this.eyebrow_left_lift = 0F;
        this.eyebrow_right_lift = 0F;
        this.eyebrow_tilt = 0F;
        this.eyebrow_left_tilt = 0F;
        this.eyebrow_right_tilt = 0F;
        this.eyebrow_width = 0F;
        this.eyebrow_left_width = 0F;
        this.eyebrow_right_width = 0F;
        this.eyebrow_length = 0F;
        this.eyebrow_left_length = 0F;
        this.eyebrow_right_length = 0F;
        this.eyebrows_shape = 0F;
        this.eyebrows_thickness = 0F;

        // teethBeautyIntensity is reset here alongside the shape fields, although it belongs to
        // neither copy method.
        this.teethBeautyIntensity = 0F;
        // The three text fields become empty strings, not null, so string operations on them after
        // reset() do not need a null check.
        this.usedParamsListJson = "";
        this.thumbPath = "";
        this.addTime = "";
        // adjustScale returns to 1, its neutral value; the other non-text fields reset below
        // return to 0.
        this.adjustScale = 1;
        this.createTime = 0L;
        this.standardProgress = 0;
        this.foreheadIntensity = 0.0f;//前额
        this.lowerCourtIntensity = 0.0f;//下庭
        this.middleCourtIntensity = 0.0f;//中庭
        this.brownShapeIntensity = 0.0f;//眉型
        this.jawlineIntensity = 0F;//下颚线
        this.brightenIntensity = 0.0f;//美白
        this.whiteTeethIntensity = 0.0f;//美牙
        this.textureIntensity = 0f;//质感
        this.matteIntensity = 0f;//磨皮
        this.clearIntensity = 0f;//清晰
        this.darkCirclesIntensity = 0f;//黑眼圈
        this.foldsIntensity = 0f;//法令纹
        this.evenIntensity = 0f;//均匀肤色
        // index goes back to 0 while id is kept, so after reset() the two no longer have to agree.
        this.index = 0;//索引
    }

    /**
     * Builds the text in one StringBuilder: the float strengths go first, each through
     * FloatFormatter.append with its label arguments, then the JSON, id and text fields, then
     * adjustScale, createTime and standardProgress, and finally index and a closing brace. Most
     * left/right values are left out; face_left_resize, face_right_resize and the two
     * lip-thickness parts are written.
     */
    @Override
    public String toString() {
        // The builder starts with a decoded prefix, and every float append below writes into this
        // same builder, so the order of the calls is the order of the output.
        StringBuilder sb = new StringBuilder(StringDecoder.decode("", ""));
        FloatFormatter.append(beautyIntensity, "", "", sb);
        FloatFormatter.append(smoothManualIntensity, "", "", sb);
        FloatFormatter.append(wrinkleIntensity, "", "", sb);
        FloatFormatter.append(darkIntensity, "", "", sb);
        FloatFormatter.append(complexionIntensity, "", "", sb);
        FloatFormatter.append(skinWhiteIntensity, "", "", sb);
        FloatFormatter.append(sharpenIntensity, "", "", sb);
        FloatFormatter.append(autoIntensity, "", "", sb);
        FloatFormatter.append(teethBeautyIntensity, "", "", sb);
        FloatFormatter.append(face_size, "", "", sb);
        FloatFormatter.append(face_small, "", "", sb);
        FloatFormatter.append(face_width, "", "", sb);
        FloatFormatter.append(face_length, "", "", sb);
        FloatFormatter.append(face_jaw, "", "", sb);
        FloatFormatter.append(face_v, "", "", sb);
        FloatFormatter.append(face_cheekbone, "", "", sb);
        FloatFormatter.append(face_temple, "", "", sb);
        FloatFormatter.append(face_hairline, "", "", sb);
        FloatFormatter.append(face_resize, "", "", sb);
        // The face_resize sides are written next to the combined value; for the other shape pairs
        // only the combined value is written.
        FloatFormatter.append(face_left_resize, "", "", sb);
        FloatFormatter.append(face_right_resize, "", "", sb);
        FloatFormatter.append(face_double_chin, "", "", sb);
        FloatFormatter.append(face_jaw_line, "", "", sb);
        FloatFormatter.append(up_down_3d, "", "", sb);
        FloatFormatter.append(left_right_3d, "", "", sb);
        FloatFormatter.append(rotation_3d, "", "", sb);
        FloatFormatter.append(ratio_forehead, "", "", sb);
        FloatFormatter.append(ratio_lower_court, "", "", sb);
        FloatFormatter.append(ratio_middle_court, "", "", sb);
        FloatFormatter.append(ratio_face_short, "", "", sb);
        FloatFormatter.append(eye_size, "", "", sb);
        FloatFormatter.append(eyes_width, "", "", sb);
        FloatFormatter.append(eye_distance, "", "", sb);
        FloatFormatter.append(eye_height, "", "", sb);
        FloatFormatter.append(eye_tilt, "", "", sb);
        FloatFormatter.append(eye_tail_up, "", "", sb);
        FloatFormatter.append(eyelid_down, "", "", sb);
        FloatFormatter.append(eye_pupil_size, "", "", sb);
        FloatFormatter.append(eye_inner_corner, "", "", sb);
        FloatFormatter.append(eye_out_corner, "", "", sb);
        FloatFormatter.append(eye_position, "", "", sb);
        FloatFormatter.append(lips_size, "", "", sb);
        FloatFormatter.append(lips_width, "", "", sb);
        FloatFormatter.append(lips_height, "", "wgnfodZG", sb);
        FloatFormatter.append(lips_thickness, "", "", sb);
        FloatFormatter.append(lips_thickness_top, "", "", sb);
        FloatFormatter.append(lips_thickness_bottom, "", "", sb);
        FloatFormatter.append(lips_smile, "", "", sb);
        FloatFormatter.append(lips_m, "", "", sb);
        FloatFormatter.append(lips_tilt, "", "", sb);
        FloatFormatter.append(nose_size, "", "", sb);
        FloatFormatter.append(nose_wing, "", "", sb);
        FloatFormatter.append(nose_tip_size, "", "", sb);
        FloatFormatter.append(nose_lift, "", "", sb);
        FloatFormatter.append(nose_bridge, "", "", sb);
        FloatFormatter.append(nose_root, "", "", sb);
        FloatFormatter.append(nose_philtrum, "", "", sb);
        FloatFormatter.append(eyebrow_width, "", "", sb);
        FloatFormatter.append(eyebrow_distance, "", "", sb);
        FloatFormatter.append(eyebrow_lift, "", "", sb);
        FloatFormatter.append(eyebrow_tilt, "", "", sb);
        FloatFormatter.append(eyebrow_length, "", "", sb);
        FloatFormatter.append(foreheadIntensity, "", "", sb);//前额
        FloatFormatter.append(lowerCourtIntensity, "", "", sb);//下庭
        FloatFormatter.append(middleCourtIntensity, "", "", sb);//中庭
        FloatFormatter.append(brownShapeIntensity, "", "", sb);//眉型
        FloatFormatter.append(jawlineIntensity, "", "", sb);
        FloatFormatter.append(evenIntensity, "", "", sb);
        FloatFormatter.append(brightenIntensity, "", "", sb);//美白
        FloatFormatter.append(whiteTeethIntensity, "", "", sb);//美牙
        FloatFormatter.append(textureIntensity, "", "", sb);//质感
        FloatFormatter.append(matteIntensity, "", "", sb);//磨皮
        FloatFormatter.append(clearIntensity, "", "", sb);//清晰
        FloatFormatter.append(darkCirclesIntensity, "", "", sb);//黑眼圈
        FloatFormatter.append(foldsIntensity, "", "", sb);//法令纹
        // The text part appends usedParamsListJson, id, thumbPath and addTime with single-quote
        // characters and decoded separators between them, in a fixed order.
        sb
                .append(usedParamsListJson)
                .append('\'')
                .append(StringDecoder.decode("", ""))
                .append(id)
                .append(StringDecoder.decode("", ""))
                .append(thumbPath)
                .append('\'')
                .append(StringDecoder.decode("", ""))
                .append(addTime)
                .append('\'')
                .append(StringDecoder.decode("", ""));
        // adjustScale goes through the same float formatter as the sliders, so it is written like
        // them, after the text fields.
        FloatFormatter.append(adjustScale, "", "", sb);

        // 追加剩余字段，并以 index 和 '}' 结尾
        return BuilderFormatter.appendAndClose(sb
                .append(createTime)
                .append(StringDecoder.decode("", ""))
                .append(standardProgress)
                .append(StringDecoder.decode("", "")), index, '}');
    }
}
