package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.R
import app.bridge.ActivityTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 *  Objetivo da activity -> implementar de forma uniforme um padrão de componentes visuais para todos os estados
 *  de uma activity (carregando, erro, e sucesso?) de forma que as especifidades de cada activity
 *  possam ser mapeadas.
 */
abstract class BaseViewStateActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    lateinit var loadingLayout: View
    lateinit var errorLayout: View
    lateinit var errorTextView: TextView
    lateinit var errorRetryButton: View

    // Estado reativo para gerenciar a UI
    sealed class ViewState {
        object Idle : ViewState()
        data class Error(val message: String) : ViewState()
        object Loading : ViewState()
    }

    /**
     * Starting at Idle means the first collection hides the loading layout.
     */
    private val mutableState = MutableStateFlow<ViewState>(ViewState.Idle)

    // representação segura visto que é imutável (desconsiderando objetos Mutable em estados..porém boa prática não fazer isso e conversar com o estado com cópias).
    // considerar agora essa variável como a fonte da verdade para qualquer estado atual da activity.
    val uiState: StateFlow<ViewState> = mutableState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with unregister in onDestroy, so each registered instance is removed when
        // destroyed.
        ActivityTracker.register(this)

        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // Runs after setContentView so both overlays are added after the content and draw on top
        // of it.
        addStateViews()
        // Set up before loadData, but collection only begins at STARTED, so only the latest state
        // set during onCreate is shown.
        observeViewState()
        // Runs before initViews, so loadData cannot rely on views that initViews prepares.
        loadData()
        initViews()
    }

    // Métodos abstratos obrigatórios
    abstract fun inflateBinding(inflater: LayoutInflater): T
    abstract fun initViews()
    abstract fun loadData()

    // Métodos open para customização opcional
    open fun onRetry() {
        // Implemente a lógica de retentativa nos métodos das subclasses
    }

    override fun onDestroy() {
        super.onDestroy()

        ActivityTracker.unregister(this)
    }

    private fun addStateViews() {
        // Pega o container raiz da Activity (acontece uma vez apenas)
        val container = findViewById<FrameLayout>(android.R.id.content)

        // add o layout de loading por cima
        loadingLayout = layoutInflater.inflate(R.layout.loading_state, container, false)
        container.addView(loadingLayout)
        loadingLayout.visibility = View.GONE // Oculta por padrão

        // "inflate" o layout de erro por cima
        errorLayout = layoutInflater.inflate(R.layout.error_state, container, false)
        // error_state must contain both errorMessage and retryButton.
        errorTextView = errorLayout.findViewById(R.id.errorMessage)
        errorRetryButton = errorLayout.findViewById(R.id.retryButton)
        container.addView(errorLayout)
        errorLayout.visibility = View.GONE // Oculta por padrão

        // O container manterá referências para essas novas views e poderá gerenciá-las.

        errorRetryButton.setOnClickListener{ v -> onRetryClick(v) }
    }

    private fun onRetryClick(v: View) {
        // The error is hidden before onRetry, so the retry logic can show loading or a new error.
        hideError()
        onRetry()
    }

    private fun observeViewState() {
        lifecycleScope.launch {
            // Collection stops when the activity stops; on restart the StateFlow replays the
            // current state and the views sync again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { state ->
                    when (state) {
                        is ViewState.Loading -> onLoadingState()
                        is ViewState.Idle -> onIdle()
                        is ViewState.Error -> onErrorState(state.message)
                    }
                }
            }
        }
    }

    fun setIdle() {
        mutableState.value = ViewState.Idle
    }

    fun setErrorState(message: String) {
        // StateFlow skips values equal to the current one, so repeating the same message while
        // already in Error emits nothing.
        mutableState.value = ViewState.Error(message)
    }

    fun setLoadingState() {
        mutableState.value = ViewState.Loading
    }

    /**
     * Gerencia a visibilidade da UI com base no estado atual
     */
    private fun onErrorState(message: String) {
        showErrorMessage(message)
    }

    /**
     * Only the loading layout is hidden; error visibility is left as is.
     */
    private fun onIdle() {
        hideLoading()
    }

    private fun onLoadingState() {
        showLoading()
    }

    /**
     * Public calls here change the views but not uiState.
     */
    fun showErrorMessage(message: String) {
        hideLoading()

        errorTextView.text = message

        errorLayout.visibility = View.VISIBLE
    }

    fun showLoading() {
        hideError()
        loadingLayout.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingLayout.visibility = View.GONE
    }

    fun hideError() {
        errorLayout.visibility = View.GONE
    }

    fun showError(message: String) {
        showErrorMessage(message)
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun Toast(message: String) {
        showToast(message)
    }

    companion object
}
