/*
 * Lists the information entries and opens one in InformationFragment when it is tapped.
 * onCreateView builds the model with the application context and an empty adapter. onViewCreated
 * attaches the adapter and the click handler, then starts loadInformation. A successful load
 * copies model.items into the adapter and refreshes the list; a failure shows a network error
 * alert whose action reruns the load.
 */
package com.ixnevel.quiz.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.add
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity

class InformationsFragment : Fragment() {
    private lateinit var model: InformationModel
    private lateinit var informationAdapter: InformationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_informations, container, false)
        lifecycleActivity?.let {
            val applicationContext = it.applicationContext
            model = InformationModel(applicationContext)
            informationAdapter = InformationAdapter()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ListView>(R.id.listView).apply {
            adapter = informationAdapter
            setOnItemClickListener { _, _, position, _ ->
                if (!isAdded) return@setOnItemClickListener
                // position indexes adapter.items, which holds the list from the last successful
                // load.
                val information = informationAdapter.items[position]
                val fragment = InformationFragment.newInstance(information)
                // Hands the detail fragment to the add helper together with the parent fragment
                // manager and the informationContainer id.
                add(parentFragmentManager, R.id.informationContainer, fragment)
            }
        }
        loadInformation()
    }

    fun loadInformation() {
        // With no activity, nothing is shown and no request is made. The captured activity is also
        // the one the error alert is shown on.
        val lifecycleActivity = lifecycleActivity ?: return
        showProgressDialog(this@InformationsFragment, R.string.loading)
        // A null id is passed for informationId, the same as load's default.
        model.load(null, onSuccess = {
            if (!this@InformationsFragment.isAdded) return@load
            dismissProgressDialog(this@InformationsFragment)
            informationAdapter.items = model.items
            informationAdapter.notifyDataSetChanged()
        }, onError = {
            if (!this@InformationsFragment.isAdded) return@load
            dismissProgressDialog(this@InformationsFragment)
            AlertUtils.networkError(lifecycleActivity) {
                // Retrying goes back through the activity check and shows the progress dialog
                // again.
                loadInformation()
            }
        })
    }
}
