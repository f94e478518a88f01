package id.zalrolin.app.ui
