/*
 * Collects the user's province, three elective subjects and score, looks up the matching rank on
 * every change, and submits everything to the server. Every edit to the score, province or
 * subjects goes through fetchRank, which first clears rankItem and hides the rank panel, then
 * requests a rank only when the score parses and exactly three subjects are checked. The rank
 * observer refills rankItem and the panel, and onSubmitClick sends whatever rankItem holds at that
 * moment. A successful save opens the main screen as a new task.
 */
package com.bravezo.zytb.ui.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.network.viewmodel.NetworkViewModel
import app.ui.BaseViewStateActivity
import com.bravezo.zytb.MainActivity
import com.bravezo.zytb.R
import com.bravezo.zytb.databinding.ActivityScoreInputBinding
import com.bravezo.zytb.databinding.ItemSpinnerBinding
import com.bravezo.zytb.databinding.ItemSpinnerDropdownBinding
import com.bravezo.zytb.network.model.RankItem

/**
 * 填写分数页面
 * 选择省份与选考科目、输入分数，查询位次后保存，保存成功进入首页
 */
class ScoreInputActivity : BaseViewStateActivity<ActivityScoreInputBinding>() {

    /**
     * Created in initViews; fetchRank and onSubmitClick both call through it, so it must be set
     * before any input handler fires.
     */
    lateinit var networkViewModel: NetworkViewModel

    /**
     * The resource order is the spinner order and the index used when preselecting from the IP
     * lookup.
     */
    private val provinces by lazy { resources.getStringArray(R.array.provinces) }

    // 选考科目（三选），每行两门：首选物理/历史，再选化学/生物、政治/地理
    private val subjectBoxes = mutableListOf<CheckBox>()

    // 最近一次查到的位次，保存时一并提交
    private var rankItem: RankItem? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityScoreInputBinding {
        return ActivityScoreInputBinding.inflate(inflater)
    }

    override fun initViews() {
        // Scoped to this activity, so the model and its LiveData survive configuration changes.
        networkViewModel = ViewModelProvider(this)[NetworkViewModel::class.java]
        observeViewModel()
        // 按IP定位预选省份
        networkViewModel.fetchIpProvince()
    }

    override fun loadData() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "填写分数"
        // Edge to edge: the toolbar keeps clear of the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }

        setupProvinceSpinner()
        setupSubjects()
        // The rank panel starts hidden and appears only after a successful rank lookup.
        binding.layoutRankInfo.visibility = View.GONE
        // Every text change re-queries, so typing 650 fires for 6, 65 and 650, and non-numeric
        // text only clears the panel.
        binding.editScore.doAfterTextChanged { fetchRank() }
        binding.buttonSubmit.setOnClickListener { onSubmitClick() }
    }

    private fun observeViewModel() {
        networkViewModel.getIpProvince().observe(this) { response ->
            // 未知地址时保持默认省份
            val province = response.data?.province ?: return@observe
            // Matches when the located name starts with a list entry, so a located name "X省"
            // selects the entry "X"; the first matching entry wins.
            val index = provinces.indexOfFirst { province.startsWith(it) }
            if (index >= 0) {
                // Changing the selection fires onItemSelected, which runs a new rank query.
                binding.spinnerProvince.setSelection(index)
            }
        }

        networkViewModel.getRank().observe(this) { response ->
            if (!response.isSuccess()) {
                // A failed lookup only shows the message; fetchRank has already hidden the panel
                // and cleared rankItem.
                showToast(response.message)
                return@observe
            }
            // 列表按年份从新到旧，显示最新一年
            val item = response.data?.list?.firstOrNull() ?: return@observe
            // Kept for onSubmitClick, which sends this item's batch, year and rank.
            rankItem = item
            binding.tvRankYear.text = "年份：${item.year_str}"
            binding.tvRankPosition.text = "位次：${item.weici}"
            binding.tvRankBatch.text = "批次：${item.pici}"
            binding.layoutRankInfo.visibility = View.VISIBLE
        }

        networkViewModel.getModifyScore().observe(this) { response ->
            setIdle()
            if (response.isSuccess()) {
                val intent = Intent(this, MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops this screen and everything under it, so back from
                // the main screen does not return here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            } else {
                showError(response.message)
            }
        }
    }

    private fun setupProvinceSpinner() {
        // Resource id 0 is passed because getView and getDropDownView inflate their own rows.
        binding.spinnerProvince.adapter = object : ArrayAdapter<String>(this, 0, provinces) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Reuses a recycled row when given, otherwise inflates a new one; the row root has
                // to be a TextView for the cast to succeed.
                val row = convertView as TextView? ?: ItemSpinnerBinding.inflate(layoutInflater, parent, false).root
                row.text = getItem(position)
                return row
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = convertView as TextView? ?: ItemSpinnerDropdownBinding.inflate(layoutInflater, parent, false).root
                row.text = getItem(position)
                return row
            }
        }
        binding.spinnerProvince.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Spinner also reports its initial selection after layout; fetchRank then returns
                // early while no score is entered.
                fetchRank()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun setupSubjects() {
        // Subjects are placed by index / 2: indexes 0 and 1 go to the first row, 2 and 3 to the
        // second, 4 and 5 to the third.
        val rows = listOf(binding.layoutSubjects1, binding.layoutSubjects2, binding.layoutSubjects3)
        SUBJECTS.forEachIndexed { index, name ->
            val box = CheckBox(this)
            box.text = name
            // The click listener runs after the box has toggled, so isChecked is already the new
            // state and chosenSubjects counts it.
            box.setOnClickListener {
                // 最多选三门，第四门不勾上（取消勾选不再触发查询，位次保持不变）
                if (box.isChecked && chosenSubjects().size > 3) {
                    box.isChecked = false
                    showToast("最多选择3门科目")
                } else {
                    // Every click except a rejected fourth check lands here, including an uncheck;
                    // with two boxes left, fetchRank clears rankItem and hides the panel.
                    fetchRank()
                }
            }
            rows[index / 2].addView(box)
            subjectBoxes.add(box)
        }
    }

    /**
     * Names come in SUBJECTS order, not click order: checking 地理 then 物理 gives 物理, 地理.
     */
    private fun chosenSubjects(): List<String> = subjectBoxes.filter { it.isChecked }.map { it.text.toString() }

    /**
     * 首选科目：物理、历史只选其一时为该科，否则（两科都选或都不选）按综合
     */
    private fun subjectOf(chosen: List<String>): String = listOf("物理", "历史").singleOrNull { it in chosen } ?: "综合"

    /**
     * The adapter holds Strings, so the selected item is cast directly.
     */
    private fun selectedProvince(): String = binding.spinnerProvince.selectedItem as String

    /**
     * 分数与三门科目齐全时查询位次；否则清空已显示的位次
     */
    private fun fetchRank() {
        // Cleared first, so after any input change the old rank is neither shown nor submitted,
        // even when the query below is skipped.
        rankItem = null
        binding.layoutRankInfo.visibility = View.GONE
        // Blank or non-numeric text stops here: " 600 " is trimmed to 600, while "6a" returns.
        val score = binding.editScore.text.toString().trim().toIntOrNull() ?: return
        val chosen = chosenSubjects()
        if (chosen.size != 3) {
            return
        }
        // Example: 物理, 化学, 生物 sends subject 物理 and list 物理,化学,生物, while 物理, 历史, 地理 sends 综合
        // because both first-choice subjects are present.
        networkViewModel.fetchUserRank(score, selectedProvince(), subjectOf(chosen), chosen.joinToString(","))
    }

    private fun onSubmitClick() {
        val score = binding.editScore.text.toString().trim().toIntOrNull()
        if (score == null) {
            // The error stays on the input layout until a later submit gets past the score check.
            binding.inputLayoutScore.error = "请输入分数"
            return
        }
        binding.inputLayoutScore.error = null
        val chosen = chosenSubjects()
        if (chosen.size != 3) {
            showToast("请选择3门选考科目")
            return
        }
        // Loading lasts until the modifyScore observer calls setIdle.
        setLoadingState()
        // 位次未查到时批次、年份、位次为空
        val item = rankItem
        // With rankItem null the last three arguments are empty strings; year is sent as it is,
        // while weici is turned into text.
        networkViewModel.modifyScore(
            subjectOf(chosen),
            score,
            selectedProvince(),
            chosen.joinToString(","),
            item?.pici ?: "",
            item?.year ?: "",
            item?.weici?.toString() ?: ""
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow behaves like the back key.
        onBackPressed()
        return true
    }

    companion object {
        /**
         * The order matters: pairs are placed in rows by index / 2, and chosenSubjects returns
         * names in this order.
         */
        private val SUBJECTS = listOf("物理", "历史", "化学", "生物", "政治", "地理")
    }
}
