/*
 * Shows one patient's results as two swipeable tabs, sessions and progress, built in onCreate
 * after the view binding is inflated. The patient arrives as a JSON string in the intent extra
 * "patient" and is passed unchanged to both tab fragments as arguments. A ViewPagerAdapter holds
 * the fragments and titles, the TabLayout is linked to the pager, and icons are applied last.
 */
package br.com.galtalor.dizzinessapp.scenes.patientResults

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import br.com.galtalor.dizzinessapp.R
import br.com.galtalor.dizzinessapp.databinding.ActivityPatientResultsBinding

/**
 * [PatientResultsActivity] - Activity wher we sees the results of [Paciente]
 *
 */
class PatientResultsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPatientResultsBinding
    /**
     * Icons are matched to tabs by index, so this order must follow the order in which
     * setupViewPager adds fragments: sessions first, then progress.
     */
    private val tabIcons = intArrayOf(
        R.drawable.ic_session_result,
        R.drawable.ic_chart_progress
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initUI()
        initListeners()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = "Acompanhamento"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.viewpager.let { setupViewPager(it) }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the adapter must
        // be set before this call and the icons applied after it, or they would be lost.
        binding.tabs.setupWithViewPager(binding.viewpager)
        setupTabIcons()
    }

    private fun setupTabIcons() {
        // getTabAt returns null past the last tab, so a missing tab is skipped instead of failing.
        binding.tabs.getTabAt(0)?.setIcon(tabIcons[0])
        binding.tabs.getTabAt(1)?.setIcon(tabIcons[1])

    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        val sessionFragment = SessionsFragment()
        val linesFragment = CardPatientFragmentChartLines()

        // Both fragments share this one Bundle instance as their arguments; the extra is copied as
        // is, and is null if the intent has none.
        val extras = Bundle()
        extras.putString("patient", intent.getStringExtra("patient"))
        sessionFragment.arguments = extras
        linesFragment.arguments = extras

        adapter.addFragment(sessionFragment, getString(R.string.text_sessions))
        adapter.addFragment(linesFragment, getString(R.string.text_progress))

        viewPager.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun initListeners() {}

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index n
     * holds page n's fragment and its title.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager) {
        private val mFragmentList: java.util.ArrayList<Fragment> = java.util.ArrayList()
        private val mFragmentTitleList: java.util.ArrayList<String> = java.util.ArrayList()
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

    }
}
