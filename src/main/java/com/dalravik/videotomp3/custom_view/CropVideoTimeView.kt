/*
 * Shows a strip of video thumbnails with two draggable handles that mark a time range, plus an
 * optional playhead, and reports changes through OnChangeListener. Positions are kept as
 * percentages (0–100) of maxDuration, and a percentage p is drawn at x = handleWidth + (width −
 * 2·handleWidth)·p/100. loadImage reads the clip length, then fills frameBitmap on an IO coroutine
 * with frames cropped by scaleFrame, invalidating on the main thread after each one. onTouchEvent
 * picks the left handle, right handle or seek on ACTION_DOWN, updates the percentages on
 * ACTION_MOVE while keeping the handles at least 1000 ms apart, and reports the final value on
 * ACTION_UP or ACTION_CANCEL. In TrimMode.TRIM the parts outside the range are shaded, and in CUT
 * the part between the handles is shaded.
 */
package com.dalravik.videotomp3.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.dalravik.mp3cutter.videotoaudio.R

import app.model.TrimMode

import app.media.TimeFormatter

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * The only constructor takes an AttributeSet, so the view is built from a layout, and all dp sizes
 * are turned into pixels there.
 */
class CropVideoTimeView : View {
    companion object {
        /**
         * Builds one thumbnail tile that is frameHeightDp·density tall and frameRatio times as
         * wide, then scales the source frame to cover it and centers it. With density 2 the tile
         * is 67×120, and a 1920×1080 frame uses scale max(68/1920, 120/1080) ≈ 0.111, which gives
         * about 213×120. The source bitmap is recycled once the scaled copy exists.
         */
        private fun scaleFrame(view: CropVideoTimeView, bitmap: Bitmap): Bitmap {
            val height =
                (view.context.getResources().getDisplayMetrics().density * view.frameHeightDp).toInt()
            if (bitmap.getWidth() < height) bitmap.getHeight()
            val width = height.toFloat()

            //Đảm bảo khung hình chiếm toàn bộ diện tích "khung hình film".
            var processedFrame: Bitmap? = null
            try {
                val scale = max(
                    (width * view.frameRatio) / bitmap.getWidth(), width / bitmap.getHeight()
                )
                val newWidth = (width * view.frameRatio).roundToInt()
                val newHeight = (width * 1).roundToInt()
                val scaleX = newWidth / bitmap.getWidth().toFloat()
                val scaleY = newHeight / bitmap.getHeight().toFloat()
                // The larger of the two ratios makes the frame cover the tile in both directions,
                // so the overflow is cropped and no bars are left.
                val percentScale = Math.max(scaleX, scaleY)

                val matrix = Matrix()
                matrix.postScale(percentScale, percentScale)
                processedFrame = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    matrix,
                    false
                )
                // If createBitmap throws, this recycle is skipped and processedFrame stays null,
                // so the !! below throws to the caller.
                bitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            processedFrame!!.getWidth()
            processedFrame.getHeight()

            val resultFrame = Bitmap.createBitmap(
                (width * view.frameRatio).toInt(), height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(resultFrame)
            // An opaque black fill sits under the frame in case it does not reach an edge after
            // rounding.
            canvas.drawARGB(0xFF, 0, 0, 0)

            //Vẽ khung hình lên một hình chữ nhật.
            val left = ((width * view.frameRatio).toInt() - processedFrame.getWidth()) / 2f
            // The offsets are negative when the scaled frame is bigger than the tile, so the same
            // amount is cropped from each side. In the 213×120 example, left = (67 − 213)/2 = −73.
            val top = (height - processedFrame.getHeight()) / 2f
            canvas.drawBitmap(processedFrame, left, top, null)

            return resultFrame
        }
    }

    private var onChangeListener: OnChangeListener? = null

    //Tiến trình cơ sở.
    private var leftProgress = 0f
    /**
     * Both handle values are percentages of maxDuration. The defaults 0 and 100 cover the whole
     * clip until setTrimType or the setters change them.
     */
    private var rightProgress = 100f

    //Xử lý trạng thái: kéo trắng tay, tiến bộ.
    private var leftDragging = false
    /**
     * ACTION_DOWN sets exactly one of these three flags. ACTION_UP and ACTION_CANCEL clear only
     * the two handle flags.
     */
    private var rightDragging = false
    private var seekDragging = false

    //Chèn vị trí và chiều rộng theo chương trình, được tính toán.
    private var touchLeftX = 0f
    /**
     * Pixel positions that seek clamping compares against. ACTION_DOWN, onMeasure and the TRIM
     * draw path all write rightTouchX, and handle drags update both values.
     */
    private var rightTouchX = 100f
    private var density = 0f
    /**
     * Set in the constructor to 4dp plus the scaled textSize. It is the space under the strip for
     * the playhead label and is part of the measured height.
     */
    private var textOffset = 0f

    //Khung Bitmap.
    private var frameBitmap: Bitmap? = null

    //Màu cơ bản.
    private var accentColor = 0

    //Thời lượng (mili giây).
    private var maxDuration = 0

    /**
     * Turns on the time labels above the strip. The setter redraws at once.
     */
    var showTime: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * When true, no shading, range border or handles are drawn, and onTouchEvent returns false so
     * the touches reach other views.
     */
    var disableSeek: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Playhead position as a percentage of maxDuration, like the handle values.
     */
    private var currentProgress = 0f

    /**
     * Seek drags set this to true, so the playhead appears during the first drag even if the
     * caller never set it.
     */
    var showCurrentProgress: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private var trimType: TrimMode = TrimMode.TRIM

    //Chiều cao hiện tại.
    private var viewHeight = 60f

    /**
     * Height in dp of the thumbnails. scaleFrame, loadImage and the tile step all multiply it by
     * density.
     */
    private var frameHeightDp = 60

    /**
     * Width-to-height ratio of each thumbnail tile.
     */
    private var frameRatio = 9 / 16f

    //Giá trị dp.
    private var handleWidth = 10f
    /**
     * These start as dp and are multiplied by density once in the constructor. After that every
     * drawing and touch formula uses them as pixels.
     */
    private var handleRadius = 5f
    private var lineWidth = 1.8f
    private var topPadding = 24f
    /**
     * textSize sizes timePaint for the playhead label. textSizeDp is also multiplied by density
     * and sizes textPaint for the labels above the strip.
     */
    private var textSize = 10f
    private var textSizeDp = 12f

    //Sơn mặc định.
    private val fillPaint = Paint()
    /**
     * Fills the shaded regions that onDraw places according to trimType.
     */
    private val overlayPaint = Paint()
    private val overlayColor = Color.parseColor("#66000000")

    //Xem cửa sổ Top Text.
    private val textPaint = Paint()

    /**
     * Handle to the thumbnail coroutine, so a caller can cancel or await it.
     */
    var loadJob: Job? = null //track job hiện có
    @JvmField
    var loadCancelled = false

    private val timePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
    /**
     * Reused by every onDraw to measure the playhead label.
     */
    private val textBounds = Rect()

    /**
     * With density 2, textSize becomes 20 px and textOffset becomes 8 + 20 = 28 px. textOffset is
     * summed only after textSize is scaled.
     */
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        accentColor = getContext().resources.getColor(R.color.colorAccent)
        density = getContext().resources.displayMetrics.density
        lineWidth *= density
        viewHeight *= density
        handleWidth *= density
        handleRadius *= density
        topPadding *= density
        textSizeDp *= density
        //Kích thước chữ.
        textSize *= density
        textOffset = 4 * density
        textOffset += textSize
        timePaint.textSize = textSize
        timePaint.color = Color.BLACK

        //Sơn điền.
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = accentColor

        //Lớp phủ sơn.
        overlayPaint.isAntiAlias = true
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.color = overlayColor

        //Sơn chữ.
        textPaint.color = Color.BLACK
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSizeDp
    }


    /**
     * Traces a handle outline that is handleWidth wide and viewHeight tall, with its left corners
     * cut by handleRadius. It then adds arcs in the 2·handleRadius squares at the top-left and
     * bottom-left corners.
     */
    private fun getControlLeftPath(): Path {

        val bounds = RectF()
        val path = Path()

        path.moveTo(handleWidth, 0f)
        // line to bottom
        path.lineTo(handleWidth, viewHeight)
        // left bottom corner
        path.lineTo(handleRadius, viewHeight)
        path.lineTo(handleRadius, viewHeight - handleRadius)
        // left edge
        path.lineTo(0.0f, viewHeight - handleRadius)
        path.lineTo(0.0f, handleRadius)
        // left Top radius
        path.lineTo(handleRadius, handleRadius)
        path.lineTo(handleRadius, 0f)
        // line to top
        path.lineTo(handleWidth, 0f)
        path.moveTo(handleRadius, handleRadius)

        bounds.set(0f, 0f, 2 * handleRadius, 2 * handleRadius)
        // Starts at the top of the corner square (−90°) and sweeps counter-clockwise toward the
        // left edge.
        path.arcTo(bounds, -90f, -90f)
        path.moveTo(handleWidth - handleRadius, viewHeight - handleRadius)
        bounds.set(0f, viewHeight - 2 * handleRadius, 2 * handleRadius, viewHeight)
        path.arcTo(bounds, 90f, 90f)
        path.close()
        return path
    }

    /**
     * Rotates the left outline 180° around its own center, so it stays in the 0..handleWidth band
     * but is mirrored both ways.
     */
    private fun getControlRightPath(): Path {
        val path = getControlLeftPath()
        val matrix = Matrix()
        matrix.postRotate(180f, handleWidth / 2, viewHeight / 2)
        path.transform(matrix)
        return path
    }

    /**
     * Returns true when moving a handle to touchX would leave less than 1000 ms between the
     * handles. With isRight true it measures from the touch to the right handle, and with false
     * from the left handle to the touch. Example: maxDuration 10000, width 1000, handleWidth 20
     * and rightProgress 50. A touch at 420 gives 41.67% (4167 ms), a gap of 833, so true. A touch
     * at 400 gives 3958 ms, a gap of 1042, so false.
     */
    private fun isWithinLimit(touchX: Float, isRight: Boolean): Boolean {
        val realX = touchX - handleWidth
//         kiểm tra xem khoảng cách giữa tay cầm bắt đầu và tay cầm bên phải có lớn hơn một giây hay không
        val curPixelVal = realX * 100 / (width - handleWidth * 2)
        if (isRight) {
            if ((maxDuration * rightProgress / 100) - (maxDuration * curPixelVal / 100) < 1000) return true
        } else {
            if ((maxDuration * curPixelVal / 100) - (maxDuration * leftProgress / 100) < 1000) return true
        }
        return false
    }


    /**
     * Returns the glyph bounds height of s. onDraw adds it to 4dp so the top labels hang just
     * below the top edge.
     */
    private fun textHeight(s: String, paint: Paint): Float {
        val rect = Rect()
        paint.getTextBounds(s, 0, s.length, rect)
        return rect.height().toFloat()
    }

    /**
     * Runs on the caller's thread: it reads the duration and calls setMax, then starts the frame
     * work on Dispatchers.IO in its own CoroutineScope. It keeps a reference in loadJob, and
     * loadCancelled can stop it.
     */
    fun loadImage(path: String, defaultWidth: Int) {
        var duration = 0.toLong()
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(path)
            // A missing duration becomes −1. If the value is not an integer, toInt throws, the
            // catch swallows it, and duration stays 0.
            duration =
                (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "-1").toInt()
                    .toLong()
            retriever.release()
        } catch (_: Exception) {
        }
        setMax(duration.toInt())

        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // Before layout getWidth() is 0, so the caller's defaultWidth decides the tile count.
            var view_width = getWidth().toFloat()
            if (view_width <= 0) view_width = defaultWidth.toFloat()

            // The bitmap leaves out the two handle margins because onDraw draws it starting at x =
            // handleWidth.
            val viewWidthReal: Int = (view_width - 2 * handleWidth).toInt()

            val heightReal =
                (context.getResources().getDisplayMetrics().density * frameHeightDp).toInt()
            // Each call replaces frameBitmap with a new blank strip, so an earlier strip is no
            // longer drawn.
            frameBitmap = Bitmap.createBitmap(viewWidthReal, heightReal, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(frameBitmap!!)

            // This fill shows in tile slots whose frame has not been drawn yet or came back null.
            canvas.drawColor(
                getContext().resources.getColor(R.color.colorWhiteOverlay)
            )
            var cur_position = 0f
            try {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                mediaMetadataRetriever.setDataSource(path)
                // Tiles are placed along view_width, which is wider than the bitmap. Tiles that
                // start past the bitmap's right edge are clipped.
                while (cur_position < view_width) {
                    if (loadCancelled) {
                        break
                    }
                    // Converts milliseconds to microseconds in proportion to x. With maxDuration
                    // 10000 and view_width 1000, x = 250 gives 2,500,000 µs.
                    val frameTimeUs = maxDuration.toLong() * 1000 * cur_position / view_width
                    // OPTION_CLOSEST_SYNC returns the nearest sync frame, so the frame time can
                    // differ from frameTimeUs.
                    val frame = mediaMetadataRetriever.getFrameAtTime(
                        frameTimeUs.roundToLong(),
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                    )
                    if (frame != null) {
                        val drawBitmap = scaleFrame(this@CropVideoTimeView, frame)
                        canvas.drawBitmap(drawBitmap, cur_position, 0f, null)
                    }
                    //Khung hình giảm 2 pixel để đảm bảo rằng Khung được ghép bên cạnh không có phần đệm
                    cur_position += frameRatio * frameHeightDp * density - 2
                    // Redraws after every tile so the strip fills in step by step. The IO loop
                    // suspends until the main thread has taken the call.
                    withContext(Dispatchers.Main) { invalidate() }
                }
                mediaMetadataRetriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //Thời gian chuyển đổi ra mili giây
    fun getLeftProgress(): Long = (leftProgress * maxDuration / 100).toLong()

    /**
     * Later draws cover earlier ones, so the order is: thumbnails, shading, playhead, range
     * border, handles, then time labels.
     */
    public override fun onDraw(canvas: Canvas) {
        //Vẽ khung hình
        if (frameBitmap != null) canvas.drawBitmap(frameBitmap!!, handleWidth, topPadding, null)
        // In TRIM mode this shades the strip from its start up to the left handle.
        if (!disableSeek && trimType == TrimMode.TRIM) {
            canvas.drawRect(
                handleWidth,
                topPadding,
                handleWidth + (width - 2 * handleWidth) * leftProgress / 100F,
                topPadding + viewHeight,
                overlayPaint
            )
        }
        if (!disableSeek && trimType == TrimMode.TRIM) {
            // rightTouchX is rewritten on every TRIM draw. Seek clamping reads it only after
            // ACTION_DOWN has set it again.
            rightTouchX = (width.toFloat() - handleWidth) * (rightProgress / 100f)

            canvas.drawRect(
                (width - 2 * handleWidth) * rightProgress / 100 + handleWidth,
                0f + topPadding,
                width - handleWidth,
                topPadding + viewHeight,
                overlayPaint
            )
        }
        // In CUT mode only the span between the handles is shaded.
        if (!disableSeek && trimType == TrimMode.CUT) {
            canvas.drawRect(
                (width - 2 * handleWidth) * (leftProgress / 100) + handleWidth,
                topPadding,
                (width - 2 * handleWidth) * (rightProgress / 100) + handleWidth,
                topPadding + viewHeight,
                overlayPaint
            )
        }

        // Vẽ thời gian khi kéo trắng tay
        if (showCurrentProgress) {
            // With width 1000, handleWidth 20 and currentProgress 50, the playhead is at 960·0.5 +
            // 20 = 500.
            val curProgressPixel =
                (canvas.width - 2 * handleWidth) * (currentProgress / 100) + handleWidth
            val paint = Paint()
            paint.color = Color.WHITE
            canvas.drawRect(
                (curProgressPixel - lineWidth / 2),
                topPadding,
                (curProgressPixel + lineWidth / 2),
                topPadding + viewHeight,
                paint
            )

            val string =
                TimeFormatter.formatDuration((currentProgress * maxDuration / 100).toLong())

            timePaint.getTextBounds(string, 0, string.length, textBounds)

            // The label is centered on the playhead, and its baseline sits textOffset − 2 below
            // the strip's bottom.
            canvas.drawText(
                string,
                curProgressPixel - textBounds.width() / 2.0f,
                topPadding + viewHeight + textOffset - 2,
                timePaint
            )

        }

        // In TRIM mode the top and bottom bars (2·lineWidth thick) join the handles. In CUT mode
        // they run from each strip end to the nearer handle, with vertical bars at both strip
        // ends.
        if (!disableSeek) {
            val pixelsLeftX =
                (width.toFloat() - handleWidth * 2) * (leftProgress / 100.0f) + handleWidth
            val pixelsRightX =
                (width.toFloat() - handleWidth * 2) * (rightProgress / 100.0f) + handleWidth

            if (trimType == TrimMode.TRIM) {
                canvas.drawRect(
                    pixelsLeftX,
                    topPadding,
                    pixelsRightX,
                    topPadding + lineWidth * 2,
                    fillPaint
                )
                canvas.drawRect(
                    pixelsLeftX,
                    topPadding + viewHeight - lineWidth * 2,
                    pixelsRightX,
                    topPadding + viewHeight,
                    fillPaint
                )
            } else {
                //Đường ngang.
                canvas.drawRect(
                    handleWidth,
                    topPadding,
                    pixelsLeftX,
                    topPadding + lineWidth * 2,
                    fillPaint
                )
                canvas.drawRect(
                    handleWidth,
                    topPadding + viewHeight - lineWidth * 2,
                    pixelsLeftX,
                    topPadding + viewHeight,
                    fillPaint
                )

                canvas.drawRect(
                    handleWidth - lineWidth,
                    topPadding,
                    handleWidth + lineWidth,
                    topPadding + viewHeight,
                    fillPaint
                )

                //Đường ngang.
                canvas.drawRect(
                    pixelsRightX,
                    topPadding,
                    width - handleWidth,
                    topPadding + lineWidth * 2,
                    fillPaint
                )
                canvas.drawRect(
                    pixelsRightX,
                    topPadding + viewHeight - lineWidth * 2,
                    width - handleWidth,
                    topPadding + viewHeight,
                    fillPaint
                )

                canvas.drawRect(
                    width - handleWidth - lineWidth,
                    topPadding,
                    width - handleWidth + lineWidth,
                    topPadding + viewHeight,
                    fillPaint
                )
            }
        }

        //Tay cầm bên trái.
        if (!disableSeek) {
            // Each handle is a filled circle of radius handleWidth at mid-height, with a vertical
            // bar 2·lineWidth wide.
            val pixelsX = leftProgress * (width.toFloat() - handleWidth * 2) / 100 + handleWidth
            canvas.drawCircle(pixelsX, topPadding + viewHeight / 2, handleWidth, fillPaint)
            canvas.drawRect(
                pixelsX - lineWidth,
                topPadding,
                pixelsX + lineWidth,
                topPadding + viewHeight,
                fillPaint
            )
        }
        //Tay cầm bên phải.
        if (!disableSeek) {
            val pixelsX = rightProgress * (width.toFloat() - handleWidth * 2) / 100 + handleWidth
            canvas.drawCircle(pixelsX, topPadding + viewHeight / 2, handleWidth, fillPaint)
            canvas.drawRect(
                pixelsX - lineWidth,
                topPadding,
                pixelsX + lineWidth,
                topPadding + viewHeight,
                fillPaint
            )
        }

        //Hiển thị thời gian tiến bộ.
        val leftTime = (leftProgress * maxDuration) / 100f
        val rightTime = (rightProgress * maxDuration) / 100f
        // A percentage computed by dividing by a zero maxDuration can be NaN. In that case drawing
        // stops before the labels.
        if (leftTime.isNaN() || rightTime.isNaN()) return
        val leftTimeOk = TimeFormatter.formatSeconds((leftTime / 1000f).roundToInt())
        val rightTimeOk = TimeFormatter.formatSeconds((rightTime / 1000f).roundToInt())

        // In TRIM the kept time is right − left. In CUT the kept time is the total minus the
        // removed middle. With 10000 ms at 25% and 75%, both give 5000.
        val rangeTime = if (trimType == TrimMode.TRIM){
            rightTime - leftTime
        }else{
            maxDuration - rightTime + leftTime
        }
        // The range label is centered, the left time is drawn at x = 0, and the right time is
        // right-aligned with a 10 px margin. All three share one baseline.
        if (showTime){

            val rangeTimeOk = TimeFormatter.formatSeconds((rangeTime / 1000f).roundToInt())
            // The range label is left out when the handles are hidden.
            if (!disableSeek) {
                val rangeBounds = Rect()
                textPaint.getTextBounds(rangeTimeOk, 0, rangeTimeOk.length, rangeBounds)
                canvas.drawText(
                    rangeTimeOk,
                    width.toFloat() / 2 - rangeBounds.width().toFloat() / 2,
                    4 * density + textHeight(rangeTimeOk, textPaint),
                    textPaint
                )
            }

            canvas.drawText(
                leftTimeOk,
                0f,
                4 * density + textHeight(leftTimeOk, textPaint),
                textPaint
            )
            val rightBounds = Rect()
            textPaint.getTextBounds(rightTimeOk, 0, rightTimeOk.length, rightBounds)
            canvas.drawText(
                rightTimeOk,
                width.toFloat() - rightBounds.width() - 10,
                4 * density + textHeight(leftTimeOk, textPaint),
                textPaint
            )
        }
    }

    /**
     * The height ignores heightMeasureSpec and is topPadding + viewHeight + textOffset. With
     * density 2 that is 48 + 120 + 28 = 196 px.
     */
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        //Thiết lập lại vị trí xử lý.
        rightTouchX = width - handleWidth
        var desiredHeight = topPadding + viewHeight + textOffset
        setMeasuredDimension(width, desiredHeight.toInt())
    }

    /**
     * Returns false only when disableSeek is set. Otherwise every event is consumed, including
     * events that change nothing.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (disableSeek) return false

        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val pixelsLeftX =
                (leftProgress * (width.toFloat() - handleWidth * 2) / 100) + handleWidth
            val pixelsRightX =
                (rightProgress * (width.toFloat() - handleWidth * 2) / 100) + handleWidth
            //xác định Tay cầm trái/phải.
            if ((event.x + handleWidth) >= pixelsLeftX && (event.x - handleWidth) <= pixelsLeftX) {
                if ((event.x - handleWidth) <= pixelsRightX && (event.x + handleWidth) >= pixelsRightX) {
                    leftDragging = false
                    rightDragging = true
                    seekDragging = false
                    onChangeListener?.onTouchStart()
                } else {
                    leftDragging = true
                    rightDragging = false
                    seekDragging = false
                    onChangeListener?.onTouchStart()
                }
            } else if ((event.x - handleWidth) <= pixelsRightX && (event.x + handleWidth) >= pixelsRightX) {
                leftDragging = false
                rightDragging = true
                seekDragging = false
                onChangeListener?.onTouchStart()
            } else {
                leftDragging = false
                rightDragging = false
                seekDragging = true
                // The seek bounds below start from where the handles are drawn now.
                touchLeftX = pixelsLeftX
                rightTouchX = pixelsRightX
            }
        } else if (event != null && event.action == MotionEvent.ACTION_UP || event != null && event.action == MotionEvent.ACTION_CANCEL) {
            if (leftDragging) {
                onChangeListener?.onLeftProgressEnd((leftProgress * maxDuration) / 100)
                currentProgress = leftProgress
            } else if (rightDragging) {
                onChangeListener?.onRightProgressEnd((rightProgress * maxDuration) / 100)
                currentProgress = leftProgress
            } else if (seekDragging) {
                onChangeListener?.onSeekEnd((currentProgress * maxDuration) / 100)
            }
            leftDragging = false
            rightDragging = false
        }

        // In a left-handle move, isWithinLimit with true checks the gap to the right handle. A gap
        // under 1000 ms puts the left handle exactly 1000 ms before the right. Example: 10000 ms
        // with right at 50% gives (5000 − 1000)·100/10000 = 40%.
        if (leftDragging) {
            if (event != null && event.action == MotionEvent.ACTION_MOVE) {
                val touchLeftX_tam = event.x
                if (touchLeftX_tam > 0 && (isWithinLimit(
                        touchLeftX_tam,
                        true
                    ))
                ) {
                    leftProgress = ((rightProgress * maxDuration) / 100) - 1000
                    leftProgress = (leftProgress * 100) / maxDuration
                    // With maxDuration 0 the division gives infinity, which is reset to 0%.
                    if (leftProgress.isInfinite()) leftProgress = 0f

                    touchLeftX = ((width - handleWidth) * leftProgress) / 100

                    onChangeListener?.onLeftProgressChanged((leftProgress * maxDuration) / 100)
                    invalidate()
                } else {
                    // An unchanged x returns early, so no callback or redraw happens.
                    if (touchLeftX == touchLeftX_tam) return true
                    touchLeftX = touchLeftX_tam
                    // Touches left of the strip are clamped to its start. x = 5 becomes 20 with
                    // handleWidth 20, which is 0%.
                    if (touchLeftX <= handleWidth) touchLeftX = handleWidth
                    leftProgress = (touchLeftX - handleWidth) * 100 / (width - handleWidth * 2)

                    // The raw conversion has no upper clamp, so this check pulls a left handle
                    // dragged past the right one back to 1000 ms before it.
                    if (((rightProgress * maxDuration) / 100) - ((leftProgress * maxDuration) / 100) < 1000) {
                        leftProgress = (((rightProgress * maxDuration) / 100) - 1000)
                        leftProgress = (leftProgress * 100) / maxDuration


                    }
                    try {

                        var leftProgressValue =
                            (leftProgress * maxDuration) / 100
                        // A NaN value (0/0 when maxDuration is 0) is reset to 0 and reported as 0.
                        if (leftProgressValue.isNaN()) {
                            leftProgress = 0f
                            leftProgressValue = 0f
                        }

                        onChangeListener?.onLeftProgressChanged(leftProgressValue)
                    } catch (_: Exception) {
                        leftProgress = 0f
                        onChangeListener?.onLeftProgressChanged(0f)
                    }

                    invalidate()
                }
            }
        } else if (rightDragging) {
            if (event != null && event.action == MotionEvent.ACTION_MOVE) {
                var touchRightX_tam = event.x

                //khoảng cách 2 tay gạt phải trái nhỏ hơn 1s
                val checkLimit: Boolean
                // check trong vùng widget
                if (touchRightX_tam >= (width - handleWidth)) {
                    touchRightX_tam = width.toFloat() - handleWidth
                    checkLimit = false
                } else {
                    checkLimit = isWithinLimit(touchRightX_tam, false)
                }

                if (checkLimit) {
                    // The mirror of the left clamp: the right handle goes to left + 1000 ms. With
                    // left at 40% of 10000 this gives 50%.
                    rightProgress = ((leftProgress * maxDuration) / 100) + 1000
                    rightProgress = (rightProgress * 100) / maxDuration
                    rightTouchX = ((width - handleWidth) * rightProgress) / 100
                    var rightProgressValue = (rightProgress * maxDuration) / 100f
                    // A NaN value sends the right handle to 100% and reports maxDuration.
                    if (rightProgressValue.isNaN()) {
                        rightProgress = 100f
                        rightProgressValue = maxDuration.toFloat()
                    }
                    onChangeListener?.onRightProgressChanged(rightProgressValue)
                    invalidate()
                } else {
                    if (rightTouchX == touchRightX_tam) return true //Giống như trước
                    rightTouchX = touchRightX_tam
                    rightProgress =
                        (touchRightX_tam - handleWidth) * 100 / (width - handleWidth * 2)
                    // After the raw conversion, a right handle less than 1000 ms past the left one
                    // is pushed to left + 1000 ms.
                    if (((leftProgress * maxDuration) / 100) + 1000 > ((rightProgress * maxDuration) / 100)) {
                        rightProgress = (((leftProgress * maxDuration) / 100) + 1000)
                        rightProgress = (rightProgress * 100) / maxDuration
                    }
                    var rightProgressValue = (rightProgress * maxDuration) / 100f
                    if (rightProgressValue.isNaN()) {
                        rightProgress = 100f
                        rightProgressValue = maxDuration.toFloat()
                    }
                    onChangeListener?.onRightProgressChanged(rightProgressValue)
                    invalidate()
                }
            }
        } else if (seekDragging) {
            // In TRIM a seek outside the handles snaps to the left handle. In CUT a seek inside
            // the removed span snaps to the strip start. Example (TRIM): handles at 260 and 740
            // with a touch at 800 gives 260, which is (240)·100/960 = 25%.
            if (event != null && event.action == MotionEvent.ACTION_MOVE) {
                var touchSeekX_tam = event.x
                if (trimType == TrimMode.TRIM) {
                    if (touchSeekX_tam <= 0) touchSeekX_tam = touchLeftX
                    else if (touchSeekX_tam <= touchLeftX || touchSeekX_tam >= rightTouchX) touchSeekX_tam =
                        touchLeftX
                } else {
                    if (touchSeekX_tam <= 0) touchSeekX_tam = handleWidth
                    else if (touchSeekX_tam <= rightTouchX && touchLeftX <= touchSeekX_tam) touchSeekX_tam =
                        handleWidth
                }
                if (touchSeekX_tam < handleWidth) touchSeekX_tam = handleWidth
                val curPixelVal = (touchSeekX_tam - handleWidth) * 100 / (width - handleWidth * 2)
                currentProgress = curPixelVal
                onChangeListener?.onSeek((currentProgress * maxDuration) / 100f)
                // The setter redraws, so the playhead follows each move.
                showCurrentProgress = true
            }
        }
        return true
    }

    fun getCurrentProgress(): Float = currentProgress

    fun setCurrentProgress(progress: Float) {
        currentProgress = progress
        invalidate()
    }

    /**
     * Takes a percentage with no gap or range check and calls no listener, unlike a drag.
     */
    fun setLeftProgress(progress: Float) {
        leftProgress = progress
        invalidate()
    }

    fun setRightProgress(progress: Float) {
        rightProgress = progress
        invalidate()
    }

    /**
     * Takes milliseconds. The handle percentages stay the same, so their millisecond values scale
     * with the new length.
     */
    fun setMax(max: Int) {
        maxDuration = max
        invalidate()
    }

    /**
     * TRIM resets the range to the whole clip and CUT to the middle half, then reports both ends
     * in ms. With 10000 ms, CUT reports 2500 and 7500.
     */
    fun setTrimType(typeTrim: TrimMode) {
        trimType = typeTrim
        if (typeTrim == TrimMode.TRIM) {
            leftProgress = 0f
            rightProgress = 100f
        } else {
            leftProgress = 25f
            rightProgress = 75f
        }
        onChangeListener?.onRangeReset(
            (leftProgress * maxDuration) / 100f,
            (rightProgress * maxDuration) / 100f
        )
        invalidate()
    }

    fun getOnChangeListener(): OnChangeListener? = onChangeListener

    fun setOnChangeListener(listener: OnChangeListener?) {
        this.onChangeListener = listener
    }

    /**
     * Người nghe.
     */
    interface OnChangeListener {
        /**
         * Every callback that carries a number gets milliseconds, computed as
         * percentage·maxDuration/100, whatever the parameter is named.
         */
        fun onLeftProgressChanged(progress: Float)
        fun onLeftProgressEnd(ms: Float)
        fun onRightProgressChanged(progress: Float)
        fun onRightProgressEnd(ms: Float)
        /**
         * Called on ACTION_DOWN only when the touch lands on a handle.
         */
        fun onTouchStart()
        fun onSeek(progress: Float)
        fun onSeekEnd(ms: Float)
        /**
         * Called only from setTrimType, after the handles have been reset.
         */
        fun onRangeReset(leftMs: Float, rightMs: Float)
    }
}
