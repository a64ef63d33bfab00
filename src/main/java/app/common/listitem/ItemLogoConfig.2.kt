package app.common.listitem
