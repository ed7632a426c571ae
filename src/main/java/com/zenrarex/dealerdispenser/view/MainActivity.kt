/*
 * Runs a dealer app screen: the activity builds a Compose UI around one MainViewModel and turns
 * button events from that model into network requests. Screens and the camera raise events through
 * viewModel.setButtonEvent, and the activity's buttonEvent observer dispatches each event type to
 * its request method. Each request's LiveData moves through LOADING, SUCCESS or ERROR, which calls
 * onShowDialog or onDismissDialog, writes results such as productList, historyList or totalPoints
 * back into the model, or shows a toast. QRCodeAnalyzer reads camera frames and stores decoded
 * text in viewModel.barCodeVal before raising the scan event that scanQRCode then reads.
 */
package com.zenrarex.dealerdispenser.view

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.zenrarex.dealerdispenser.R
import com.zenrarex.dealerdispenser.model.OrderData
import com.zenrarex.dealerdispenser.ui.theme.BG_Color
import com.zenrarex.dealerdispenser.ui.theme.NetProtectorTheme
import com.zenrarex.dealerdispenser.ui.theme.header
import com.zenrarex.dealerdispenser.ui.theme.primary
import com.zenrarex.dealerdispenser.ui.theme.title
import com.zenrarex.dealerdispenser.ui.theme.typography
import com.zenrarex.dealerdispenser.ui.theme.white
import com.zenrarex.dealerdispenser.ui.widget.HistoryComposable
import com.zenrarex.dealerdispenser.ui.widget.Loader
import com.zenrarex.dealerdispenser.ui.widget.PermissionComposable
import com.zenrarex.dealerdispenser.ui.widget.SideMenuComposable
import com.zenrarex.dealerdispenser.utils.NetworkUtils
import com.zenrarex.dealerdispenser.utils.Status
import com.zenrarex.dealerdispenser.utils.UIConstants
import com.zenrarex.dealerdispenser.utils.UIConstants.showToast
import com.zenrarex.dealerdispenser.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Owns the event dispatch; every request method here follows the same observe-and-branch pattern
 * on a Status.
 */
class MainActivity : ComponentActivity() {
    /**
     * Set in onCreate before setContent and before the observer is registered; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the model to this activity gives the composables and the observers below one
        // shared instance, which also survives configuration changes.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        setContent {
            NetProtectorTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    HomeUIScreen(viewModel)
                }
            }
        }
        // The activity is the lifecycle owner, so events are delivered only while it is at least
        // started; a type matching no branch is ignored because the when has no else.
        viewModel.buttonEvent.observe(this, Observer {
            when(it.type){
                UIConstants.DRAWER_HOME -> {
                    getProductList()
                }
                UIConstants.DRAWER_POINTS -> {
                      getPoints()
                }
                UIConstants.DRAWER_QR_SCAN -> {
                    scanQRCode()
                }
                UIConstants.DRAWER_HISTORY -> {
                      getHistoryList()
                }
                UIConstants.REDEEM_POINTS -> {
                    getRedeemPoints()
                }

            }

        })
    }

    /**
     * Each call observes a fresh LiveData from the model; null emissions are skipped, and a
     * missing list keeps the previous productList.
     */
    private fun getProductList() {
        if(NetworkUtils.isInternetAvailable(this)){
            viewModel.getProductList(this).observe(this){
                if(it != null) when(it.status){
                    Status.SUCCESS -> {
                          viewModel.onDismissDialog()
                          val res = it.data
                          // Both the response and its productList must be present; otherwise the
                          // server's info text is toasted, or an empty string if info is also
                          // null.
                          if (res!=null && res.productList!=null){
                              viewModel.productList = res.productList
                          }else{
                              showToast(this,res?.info?:"")
                          }
                    }
                    Status.LOADING -> {
                        viewModel.onShowDialog()
                    }
                    Status.ERROR -> {
                        viewModel.onDismissDialog()
                        showToast(this,it.message?:"")
                    }
                }
            }
        }
    }

    /**
     * Same flow as getProductList, but orderData is written into historyList, which
     * HistoryUIScreen reads.
     */
    private fun getHistoryList() {
        if(NetworkUtils.isInternetAvailable(this)){
            viewModel.getHistoryList(this).observe(this){
                if(it != null) when(it.status){
                    Status.SUCCESS -> {
                        viewModel.onDismissDialog()
                        val res = it.data
                        if (res!=null && res.orderData!=null){
                            viewModel.historyList = res.orderData
                        }else{
                            showToast(this,res?.info?:"")
                        }
                    }
                    Status.LOADING -> {
                        viewModel.onShowDialog()
                    }
                    Status.ERROR -> {
                        viewModel.onDismissDialog()
                        showToast(this,it.message?:"")
                    }
                }
            }
        }
    }
    /**
     * Same flow again; only the dealer's point total is kept from a successful response.
     */
    private fun getPoints() {
        if(NetworkUtils.isInternetAvailable(this)){
            viewModel.getPoints(this).observe(this){
                if(it != null) when(it.status){
                    Status.SUCCESS -> {
                        viewModel.onDismissDialog()
                        val res = it.data
                        if (res!=null && res.pointData!=null){
                            // A null dealerPoints is stored as an empty string, so totalPoints
                            // never becomes null here.
                            viewModel.totalPoints = res.pointData.dealerPoints?:""
                        }else{
                            showToast(this,res?.info?:"")
                        }
                    }
                    Status.LOADING -> {
                        viewModel.onShowDialog()
                    }
                    Status.ERROR -> {
                        viewModel.onDismissDialog()
                        showToast(this,it.message?:"")
                    }
                }
            }
        }
    }
    /**
     * A successful redeem only shows the server's info text; no model field is updated.
     */
    private fun getRedeemPoints() {
        if(NetworkUtils.isInternetAvailable(this)){
            viewModel.getRedeemPoints(this).observe(this){
                if(it != null) when(it.status){
                    Status.SUCCESS -> {
                        viewModel.onDismissDialog()
                        val res = it.data
                        showToast(this,res?.info?:"")
                    }
                    Status.LOADING -> {
                        viewModel.onShowDialog()
                    }
                    Status.ERROR -> {
                        viewModel.onDismissDialog()
                        showToast(this,it.message?:"")
                    }
                }
            }
        }
    }

    private fun scanQRCode() {
        // Every request here is skipped without a message when no connection is reported, so the
        // user gets no loading dialog or toast in that case.
        if(NetworkUtils.isInternetAvailable(this)){
            // The last three path segments of the scanned value are used as the scan arguments
            val segments = viewModel.barCodeVal.split("/")
            var productId="";var quantity="";var scannedUUID="";
            // Only the last three "/"-separated segments are kept, so any prefix before them is
            // ignored; "a/b/X/Y/Z" yields X, Y, Z as product id, quantity and scanned UUID.
            val lastSegments = if(segments.size>=3){
                // For five segments this takes subList(2, 5), so indexes 2, 3 and 4 of the split.
                segments.subList(segments.size - 3, segments.size)
            }else{
                arrayListOf()
            }
            // Fewer than three segments means nothing is sent and no toast is shown; the scan
            // is dropped without feedback.
            if(lastSegments.size>=3){
                productId = lastSegments[0]
                quantity = lastSegments[1]
                scannedUUID = lastSegments[2]
            }else{
                return
            }

            // The three segments are passed as plain strings, so quantity is sent as text exactly
            // as it was scanned.
            viewModel.scanQRCode(this,productId,quantity,scannedUUID).observe(this){
                if(it != null) when(it.status){
                    Status.SUCCESS -> {
                        viewModel.onDismissDialog()
                        val res = it.data
                        showToast(this,res?.info?:"")
                    }
                    Status.LOADING -> {
                        viewModel.onShowDialog()
                    }
                    Status.ERROR -> {
                        viewModel.onDismissDialog()
                        showToast(this,it.message?:"")
                    }
                }
            }
        }
    }
}

/**
 * Builds the scaffold whose drawer and NavHost share one nav controller; the host starts on the
 * DRAWER_HOME route.
 */
@Composable
fun HomeUIScreen(viewModel: MainViewModel) {
    val context = LocalContext.current
    val title = remember { mutableStateOf("") }
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // rememberNavController keeps one controller across recompositions, and the state holder hands
    // that same controller to the drawer and the graph.
    val navHostController = rememberUpdatedState(newValue = rememberNavController())
    Scaffold(scaffoldState = scaffoldState, topBar = {
        TopAppBar(
            title = { HomeToolbarTitle(title) },
            navigationIcon = {
                HomeToolbarNavigation(scope, scaffoldState)
            },
            backgroundColor = primary
        )
    }, drawerContent = {
        DrawerView(scaffoldState, scope, viewModel, navHostController.value)
    }, drawerShape = MaterialTheme.shapes.small, content = {
        NavHost(
            navController = navHostController.value, UIConstants.DRAWER_HOME,
        ) {
            // DrawerNavGraph returns a function that is applied to this NavGraphBuilder, so the
            // routes come from there; it also gets title, which the toolbar shows.
            DrawerNavGraph(title, context, viewModel, navHostController)(this)
        }
    })
}

/**
 * openAlert starts true, so the dialog shows as soon as this is composed; once hidden it stays
 * hidden until the composable leaves and re-enters composition.
 */
@Composable
fun LogoutAlert(navController: NavHostController) {
    val context = LocalContext.current
    val openAlert = remember { mutableStateOf(true) }
    if (openAlert.value) {
        // Both buttons pass openAlert on to LogoutAction or CancelAction, whose returned functions
        // run on click.
        AlertDialog(
            onDismissRequest = { openAlert.value = false },
            confirmButton = {
                TextButton(onClick = { LogoutAction(openAlert, context)() }) {
                    OkButtonLabel(context)(this)
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    CancelAction(openAlert, navController)()
                }) { CancelButtonLabel(context)(this) }
            },
            title = {
                Text(
                    text = context.getString(R.string.txt_are_you_sure),
                    color = header,
                    style = typography.subtitle2
                )
            },
            text = {
                Text(
                    text = context.getString(R.string.txt_do_want_logout),
                    color = title,
                    style = typography.subtitle2
                )
            })
    }

}

@Composable
fun DrawerView(
    scaffoldState: ScaffoldState,
    scope: CoroutineScope,
    viewModel: MainViewModel,
    navController: NavHostController,

    ) {
    // The list is captured once when first composed; later reassignments of
    // viewModel.drawerModelList do not reach this drawer.
    val drawerModel = remember {
        mutableStateOf(viewModel.drawerModelList)
    }
    // One selection state is shared by every row, so selecting a row replaces the previous
    // selection; it starts on DRAWER_HOME.
    val drawerSelectedValue = remember {
        mutableStateOf(UIConstants.DRAWER_HOME)
    }
    LazyColumn(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
    ) {
        item {
            SideMenuComposable.AddHeaderDrawerContentView()
        }
        // The header is the first item, then there is one lazy item per drawer entry, in list
        // order.
        drawerModel.value.forEach {
            item {
                SideMenuComposable.AddDrawerContentView(it, scaffoldState, scope, navController, drawerSelectedValue)
            }
        }
    }
}


/**
 * The constant key makes the effect run once each time the screen enters composition, so every
 * visit raises DRAWER_HOME and the activity reloads the products.
 */
@Composable
fun ProductUIScreen(viewModel: MainViewModel) {
    LaunchedEffect(UIConstants.DRAWER_HOME) {
        viewModel.setButtonEvent(UIConstants.DRAWER_HOME)

    }
    // The model's showDialog flow drives the loader overlay drawn after the list.
    val isLoading by viewModel.showDialog.collectAsState()
    val itemList = viewModel.productList
    LazyColumn(
        Modifier
            .fillMaxHeight()
            .background(BG_Color)
            .padding(vertical = 5.dp)
    ) {
        // ProductItemContent returns a function that is invoked with the item scope and the row
        // index.
        items(itemList.size) { item -> ProductItemContent(itemList)(this, item) }
    }
    Loader.LoadingScreen(isLoading)
}

@Composable
fun HistoryUIScreen(viewModel: MainViewModel) {
    // As in ProductUIScreen, each visit raises DRAWER_HISTORY so the history is requested again.
    LaunchedEffect(UIConstants.DRAWER_HISTORY) {
        viewModel.setButtonEvent(UIConstants.DRAWER_HISTORY)
    }
    val itemList = viewModel.historyList
    val context = LocalContext.current
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = BG_Color
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The empty message and the list are stacked in the same Box; with no orders the list
            // still composes, but with zero rows.
            if (itemList.isEmpty()) {
                Text(
                    text = context.getString(R.string.txt_no_order_yet),
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .fillMaxWidth(),
                    color = primary,
                    textAlign = TextAlign.Center,
                    style = typography.h6,
                )
            }
            LazyColumn(
                Modifier
                    .fillMaxHeight()
                    .background(BG_Color)
                    .padding(vertical = 5.dp)
            ) {
                historyItems(itemList)
            }
        }
    }

}

@Composable
fun CameraPreview(viewModel: MainViewModel) {
    val context = LocalContext.current
    PermissionComposable.Permission(
        Manifest.permission.CAMERA,
        context.getString(R.string.txt_camera_permission),
        context
    ) {
        val localLifecycleOwner = LocalLifecycleOwner.current
        // Remembered so that repeated update calls keep binding the same Preview use case and do
        // not build a new one.
        val previewOut = remember { mutableStateOf<Preview?>(null) }
        Box(
            Modifier
                .fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            // The factory creates the PreviewView once; update binds the camera to it through
            // CameraPreviewUpdate.
            AndroidView(factory = { context ->
                CameraPreviewView(context)
            }, modifier = Modifier.fillMaxSize(), update = {
                CameraPreviewUpdate(it, context, localLifecycleOwner, previewOut, viewModel)
            })
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val configuration = LocalConfiguration.current
                val screenWidth = configuration.screenWidthDp.dp
                // Dividing Dp by Dp gives a plain Float that is turned back into dp below: a 360
                // dp wide screen gives 72, so the frame is 288 dp square.
                val height = screenWidth / 5.dp
                // Square scan frame, the screen width less a fifth of it
                Box(
                    modifier = Modifier
                        .size(screenWidth - height.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.Transparent)
                        .border(1.5.dp, primary, RoundedCornerShape(10.dp))
                )
            }
        }
    }

}

fun beep(context: Context) {
    // The second argument is the tone volume on ToneGenerator's 0 to 100 scale, here the maximum.
    // A new generator is made on every call and released once its tone has played.
    val toneGen = ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
    // Plays the call guard tone for 300 ms; the call returns at once and the vibration below starts
    // alongside the tone, not after it.
    toneGen.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 300)
    // Release is posted to the main looper after the tone's 300 ms so the generator is not freed
    // while the tone is still playing.
    Handler(Looper.getMainLooper()).postDelayed({ toneGen.release() }, 300)
    // From Android 12 the vibrator comes from VibratorManager; older versions use the deprecated
    // VIBRATOR_SERVICE.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager =
            context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    // Vibrates for 500 ms, which is longer than the 300 ms tone; before Android 8 only the
    // duration-based call exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(500)
    }
}

@Composable
fun HomeToolbarTitle(title: MutableState<String>) {
    // Reading title.value subscribes this text to the state, so any write to title updates the
    // toolbar.
    Text(text = title.value, style = typography.h3)
}

/**
 * The menu icon of the home toolbar; it opens the drawer.
 */
@Composable
fun HomeToolbarNavigation(scope: CoroutineScope, scaffoldState: ScaffoldState) {
    // drawerState.open() suspends while the drawer animates, so it runs in the composition's
    // coroutine scope rather than in the click handler itself.
    IconButton(onClick = { scope.launch { scaffoldState.drawerState.open() } }) {
        Icon(Icons.Filled.Menu, contentDescription = "Menu", tint = white)
    }
}

/**
 * One history row per order, as ProductUIScreen does for products.
 */
fun LazyListScope.historyItems(itemList: List<OrderData>) {
    // Rows are built by index, so each row shows the order at that position.
    items(itemList.size) { index -> HistoryComposable.HistoryItemView(itemList[index]) }
}

fun CameraPreviewView(context: Context): PreviewView {
    // AndroidView calls this only once, so one PreviewView lives for as long as the composable
    // does.
    return PreviewView(context)
}

/**
 * Binds the back camera to the preview kept in previewOut and to a QR code analyzer. Without a
 * camera the binding fails, which is logged and leaves the preview empty.
 */
fun CameraPreviewUpdate(
    previewView: PreviewView,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    previewOut: MutableState<Preview?>,
    viewModel: MainViewModel
) {
    // The provider comes asynchronously; the listener runs on the main executor once the future
    // has completed.
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    cameraProviderFuture.addListener({
        try {
            val cameraProvider = cameraProviderFuture.get()
            // The first call builds a Preview and stores it in previewOut; later calls reuse it.
            val preview = previewOut.value ?: Preview.Builder().build()
            previewOut.value = preview
            preview.setSurfaceProvider(previewView.surfaceProvider)
            // KEEP_ONLY_LATEST drops frames that arrive while a frame is still open, so analysis
            // never builds a queue.
            val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            // The main executor is passed, so decoding runs on the UI thread.
            imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), QRCodeAnalyzer(context, viewModel))
            // Earlier bindings, including those from a previous update, are cleared before the
            // preview and analyzer are bound together; the camera then follows the owner's
            // lifecycle.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
        } catch (e: Exception) {
            // Catches a failed provider future as well as binding errors, for example when the
            // device has no back camera.
            Log.e("CameraPreview", "Use case binding failed", e)
        }
    }, ContextCompat.getMainExecutor(context))
}

/**
 * Decodes QR codes from the luminance plane of each camera frame. A text other than the last one
 * is kept in viewModel.barCodeVal and, on the main thread, beeps and asks MainActivity to send it.
 */
class QRCodeAnalyzer(private val context: Context, private val viewModel: MainViewModel) : ImageAnalysis.Analyzer {

    /**
     * Restricting the hints to QR_CODE keeps the reader from trying other formats; decodeWithState
     * reuses these hints on every frame.
     */
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
    }

    override fun analyze(image: ImageProxy) {
        try {
            // Plane 0 is the Y (luminance) plane of CameraX's default YUV_420_888 frames, which is
            // all the decoder needs.
            val plane = image.planes[0]
            // Copies the remaining bytes of the plane so the buffer is not used after the image is
            // closed.
            val data = ByteArray(plane.buffer.remaining())
            plane.buffer.get(data)
            // Passing rowStride as the data width and cropping to image.width skips any padding at
            // the end of each row; for example, a stride of 672 with a width of 640 ignores 32
            // bytes per row.
            val source = PlanarYUVLuminanceSource(
                data, plane.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val text = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
            // Only a change of text is reported: holding one code in view sends it once, while
            // scanning A, then B, then A again sends three times.
            if (text != viewModel.barCodeVal) {
                viewModel.barCodeVal = text
                // The beep and the event are run on the main executor, where the activity's
                // observer receives the DRAWER_QR_SCAN event.
                ContextCompat.getMainExecutor(context).execute {
                    beep(context)
                    viewModel.setButtonEvent(UIConstants.DRAWER_QR_SCAN)
                }
            }
        } catch (e: NotFoundException) {
            // no QR code in this frame
        } finally {
            // Runs on both success and failure: reset clears the reader's state, and closing the
            // image is what lets CameraX deliver the next frame.
            reader.reset()
            image.close()
        }
    }
}
